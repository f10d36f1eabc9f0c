package functions

/**
 * Specifies that a function has six formal parameters.
 *
 */
public interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : kotlin.Function<R>

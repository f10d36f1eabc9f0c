package functions

/**
 * Specifies that a function has four formal parameters.
 *
 */
public interface Function4<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R>

/*
 * Kept at runtime so it can be read reflectively from the method; threadMode defaults to POSTING,
 * which calls the subscriber on the thread that posted the event.
 */
package com.qg.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a public one-argument method as an event bus subscriber for its argument's type.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;
}

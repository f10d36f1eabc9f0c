/*
 * The choices for Subscribe.threadMode; POSTING is the default.
 */
package com.qg.eventbus;

/**
 * Where a subscriber method runs: on the posting thread, on the main thread, on the bus's one
 * background task, or in a task of its own.
 */
public enum ThreadMode {
    POSTING,
    MAIN,
    BACKGROUND,
    ASYNC
}

// Stand-in for the Kochava tracker SDK: the SDK's log level.
package com.kochava.tracker.log;

public enum LogLevel { INFO, TRACE }

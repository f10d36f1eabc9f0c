/*
 * Defines a two-method logging interface, a factory and a console fallback. The factory picks
 * Android logging when it is available and a main looper can be reached; otherwise the fallback
 * prints to standard output.
 */
package com.torrelia.login;

import android.os.Looper;

import java.util.logging.Level;

public interface Logger {
    void log(Level level, String s);

    void log(Level level, String s, Throwable throwable);

    class LoggerFactory {

        /**
         * Any RuntimeException from the lookup becomes null, and that null sends create to the
         * console logger.
         */
        static Object getMainLooperOrNull() {
            try {
                return Looper.getMainLooper();
            } catch (RuntimeException e) {
                // No usable main looper
                return null;
            }
        }

        public static Logger create() {
            return AndroidLogger.isAvailable() && getMainLooperOrNull() != null ? new AndroidLogger("EventBus") : new ConsoleLogger();
        }
    }

    class ConsoleLogger implements Logger {
        @Override
        public void log(Level level, String s) {
            // Prints lines such as [WARNING] text.
            System.out.println("[" + level + "] " + s);
        }

        @Override
        public void log(Level level, String s, Throwable throwable) {
            System.out.println("[" + level + "] " + s);
			throwable.printStackTrace(System.out);
        }
    }
}

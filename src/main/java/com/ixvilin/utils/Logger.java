package com.ixvilin.utils;

import android.util.Log;

/**
 * Log helper of the cleaner: formats the message only when arguments are given, and passes a
 * Throwable among the arguments on to the log.
 */
public class Logger {

    private static final String TAG = "IxviLin";

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args), findThrowable(args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args), findThrowable(args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args), findThrowable(args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args), findThrowable(args));
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0 || format == null) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static Throwable findThrowable(Object... args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    return (Throwable) arg;
                }
            }
        }
        return null;
    }
}

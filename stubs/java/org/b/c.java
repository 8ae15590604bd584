/*
 * Stand-in for a shrunk logging name: org.b.c is the logger factory (an SLF4J-style
 * LoggerFactory, which is not served); a(type) gives the logger of a class. Loggers write to
 * Android's log.
 */
package org.b;

public final class c {

    private c() {
    }

    public static b_2 a(Class<?> type) {
        return new b_2(type.getSimpleName());
    }
}

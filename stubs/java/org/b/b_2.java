/*
 * Stand-in for a shrunk logging name: org.b.b_2 is a logger (an SLF4J-style Logger, which is not
 * served). a(format, arg) writes a debug line to Android's log with "{}" in the format replaced by
 * arg.
 */
package org.b;

import android.util.Log;

public final class b_2 {

    private final String tag;

    b_2(String tag) {
        // Android log tags longer than 23 characters are refused on older systems.
        this.tag = tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public void a(String format, Object arg) {
        Log.d(tag, format(format, arg));
    }

    /**
     * The format with its first "{}" replaced by the argument; with no "{}", the argument is
     * appended.
     */
    static String format(String format, Object arg) {
        String text = String.valueOf(arg);
        if (format == null) {
            return text;
        }
        int at = format.indexOf("{}");
        if (at < 0) {
            return format + " " + text;
        }
        return format.substring(0, at) + text + format.substring(at + 2);
    }
}

/*
 * Orders H:mm style strings by hour, then by minute. It compares numbers rather than text, so 9:05
 * sorts before 10:00.
 */
package com.valterio.plugin.medicineRemind.utils;

import java.util.Comparator;

public class TimeComparator implements Comparator<String> {
    @Override
    public int compare(String o1, String o2) {
        String[] s1 = o1.split(":");
        String[] s2 = o2.split(":");
        try {
            if (Integer.parseInt(s1[0]) > Integer.parseInt(s2[0])) {
                return 1;
            } else if (Integer.parseInt(s1[0]) < Integer.parseInt(s2[0])) {
                return -1;
            } else {
                if (Integer.parseInt(s1[1]) > Integer.parseInt(s2[1])) {
                    return 1;
                } else if (Integer.parseInt(s1[1]) < Integer.parseInt(s2[1])) {
                    return -1;
                }
            }
        } catch (Exception e) {
            // Non-numeric parts, or equal hours with no minute part, land here. Such a pair
            // compares as equal, returning 0.
            e.printStackTrace();
        }
        return 0;
    }
}

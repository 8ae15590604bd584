/*
 * Stand-in for the patternlock library's PatternUtils (me.zhanghai.android.patternlock.PatternUtils),
 * whose served build needs the old android.support libraries. A pattern's bytes are its cells'
 * numbers (row * 3 + column) in drawing order; its text is those numbers as digits.
 */
package me.zhanghai.android.patternlock;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class PatternUtils {

    private PatternUtils() {
    }

    public static byte[] patternToBytes(List<PatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            PatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * PatternView.SIZE + cell.getColumn());
        }
        return bytes;
    }

    /**
     * e.g. the top row drawn left to right, then the centre: "0124".
     */
    public static String patternToString(List<PatternView.Cell> pattern) {
        StringBuilder sb = new StringBuilder(pattern.size());
        for (byte b : patternToBytes(pattern)) {
            sb.append((char) ('0' + b));
        }
        return sb.toString();
    }

    public static List<PatternView.Cell> stringToPattern(String string) {
        List<PatternView.Cell> pattern = new ArrayList<>(string.length());
        for (int i = 0; i < string.length(); i++) {
            int number = string.charAt(i) - '0';
            pattern.add(PatternView.Cell.of(number / PatternView.SIZE, number % PatternView.SIZE));
        }
        return pattern;
    }

    /**
     * SHA-1 of the pattern's bytes, as lower-case hex.
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(patternToBytes(pattern));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

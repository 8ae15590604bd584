/*
 * Helpers shared by the pinpad data classes: the dump methods get their tab indents and byte-array
 * printing here, and the packing helpers turn an int into little-endian bytes and join byte
 * arrays.
 */
package com.landicorp.pinpad;

import android.util.Log;

import java.util.List;

/**
 *
 * pinpad包内各数据类共用的工具方法：日志缩进、字节数组打印、数据打包。
 *
 */

public class Utils {

    /**
     * 日志缩进的最大层数
     */
    private static final int MAX_INDENT_NUM = 16;

    /**
     * 返回indentNum个制表符组成的缩进串，最多MAX_INDENT_NUM层；0或负数返回空串。
     */
    public static String getIndentStr(int indentNum) {
        // Example: 20 is cut to 16 tabs; 0 or a negative count skips the loop and gives an empty
        // string.
        if (indentNum > MAX_INDENT_NUM) {
            indentNum = MAX_INDENT_NUM;
        }
        StringBuilder indents = new StringBuilder();
        for (int i = 0; i < indentNum; i++) {
            indents.append('\t');
        }
        return indents.toString();
    }

    /**
     * 以缩进方式逐字节打印字节数组，每个字节一行（形如 0x1f, ）；数组为null时打印一行null。
     */
    public static void dumpByteArray(String tag, byte[] toDump, int indentNum) {
        String indents = getIndentStr(indentNum);

        if (null == toDump) {
            Log.d(tag, indents + "null");
            return;
        }
        for (int i = 0; i < toDump.length; i++) {
            // For a byte argument %02x prints the unsigned value, so (byte) -1 prints 0xff.
            Log.d(tag, indents + String.format("0x%02x, ", toDump[i]));
        }
    }

    /**
     * 把一个int转换为4个字节，低字节在前（小端序）。
     */
    public static byte[] getBytes(int value) {
        byte[] bytes = new byte[4];
        // Example: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}; each mask keeps one byte, so
        // negative values pack too.
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >> 8) & 0xFF);
        bytes[2] = (byte) ((value >> 16) & 0xFF);
        bytes[3] = (byte) ((value >> 24) & 0xFF);
        return bytes;
    }

    /**
     * 按列表顺序把各字节数组首尾相接，拷贝成一个新数组；列表为空时返回长度为0的数组。
     */
    public static byte[] sysCopy(List<byte[]> srcArrays) {
        // The first pass sums the lengths to size the result exactly; the second copies each array
        // right after the previous one.
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }

        byte[] destArray = new byte[len];
        int destPos = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destPos, srcArray.length);
            destPos += srcArray.length;
        }
        return destArray;
    }
}

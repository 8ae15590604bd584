/*
 * Formats an int as four "0x"-prefixed byte pairs and parses that form back. The reverse works by
 * stripping every "0x" and reading the rest as base 16.
 */
package com.taltalio.jyt.utils.radix;

public class HexUtils {


    public static String intToHexWith4Bit(int dex) {
        StringBuilder hex = new StringBuilder();
        hex.append(Integer.toHexString(dex));

        StringBuilder addBefor = new StringBuilder();
        for (int i = hex.length(); i < 8 ; i++) {
            addBefor.append("0");
        }
        hex.insert(0, addBefor);
        // For example, 6699 becomes "1a2b", is padded to "00001a2b" and returns
        // "0x000x000x1a0x2b".
        return "0x" + hex.substring(0,2) + "0x" + hex.substring(2,4) + "0x" + hex.substring(4,6) + "0x" + hex.substring(6,8);
    }

    public static int hexWith4BitToInt(String hex) {
        return Integer.parseInt(hex.replaceAll("0x", ""), 16);
    }

}

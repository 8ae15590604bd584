/*
 * Reads a whole file into memory as one byte array, reporting every failure as null.
 */
package com.taltalio.jyt.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 输入流与字节数组转换
 */
public class InputStreamUtils {

    /**
     * 文件转字节数组，读取失败或文件不存在时返回null
     */
    public static byte[] File2byte(File file) {
        // A null or missing file returns null without opening anything, the same result as a read
        // error, so callers can't tell the cases apart.
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks and copies only len bytes of each, since the last read
            // usually fills less of the buffer, e.g. a 5000-byte file gives 4096 then 904.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // in stays null if opening failed, so close only runs on an opened stream; a failed
            // close is printed, and the array already chosen for return is still returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

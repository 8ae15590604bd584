package com.taltalio.inquiry.uikit.common.util.log.sdk.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * File work of the logs.
 */
public class FileUtils {

    /**
     * Adds text at the end of the file, making it and its folder when missing.
     */
    public static void appendFile(String text, String path) {
        if (text == null || path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * When the file is longer than maxLength bytes, keeps only its last baseLength bytes.
     */
    public static void shrink(String path, int maxLength, int baseLength) {
        File file = new File(path);
        if (!file.isFile() || file.length() <= maxLength || baseLength >= file.length()) {
            return;
        }
        try {
            byte[] tail = new byte[baseLength];
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.seek(file.length() - baseLength);
                in.readFully(tail);
            }
            try (FileOutputStream out = new FileOutputStream(file, false)) {
                out.write(tail);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Turns a Bitmap into an in-memory one-bit-per-pixel BMP file and returns it as an input stream.
 * convert1BitBmp writes the 14-byte file header, the 40-byte info header and a two-entry palette
 * through little-endian helpers. It then packs pixels eight per byte, with getPixel deciding each
 * bit, and appends the pixel array after the headers. An IOException while writing makes it return
 * null.
 */
package com.taltalio.jyt.utils.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * @ClassName SignBitmapUtil
 * 说明 签名bitmap处理，转换为单色（1位）BMP数据流
 */
public class SignBitmapUtil {
    private SignBitmapUtil() {}

    public static ByteArrayInputStream convert1BitBmp(Bitmap img) {
        if (img == null)
            throw new IllegalArgumentException();

        int width = img.getWidth();
        int height = img.getHeight();
        // 每行按32位对齐所需补齐的像素数
        int revwidth = width % 32;
        // As a worked case, width 100 gives 100 % 32 = 4, so revwidth = 28 and each row holds 128
        // bits = 16 bytes; a width already divisible by 32 needs no padding.
        if (revwidth > 0) {
            revwidth = 32 - width % 32;
        }
        long XPelsPerMeter = 0;
        long YPelsPerMeter = 0;
        long ClrUsed = 0;
        long ClrImportant = 0x00000002L;
        // The value 62 is the 14-byte file header plus the 40-byte info header plus 8 palette
        // bytes, which is where the pixel data starts.
        int offset = 62;
        int bfSize = 0x0;

        // For width 100 and height 50 this gives 128 * 50 / 8 = 800 bytes, and the file size
        // written next is 862.
        bfSize = (width + revwidth) * height / 8;
        ByteArrayOutputStream bos;
        byte[] bits;
        try {
            bos = new ByteArrayOutputStream();

            // The signature is written low byte first, so the stream starts with the bytes 0x42
            // 0x4D ("BM").
            writeWord(bos, 0X4D42);
            //第1部分
            writeDword(bos, 62 + bfSize);
            // These are the two reserved words, both zero.
            writeWord(bos, 0);
            writeWord(bos, 0);
            writeDword(bos, offset);
            //第2部分
            long headerSize = 0x28;
            int Planes = 1;
            long Width = width;
            long Height = height;
            // One bit per pixel with compression 0, which means uncompressed.
            int BitCount = 1;
            long Compression = 0;
            long SizeImage = bfSize;

            writeDword(bos, headerSize);
            writeLong(bos, Width);
            // A positive height marks a bottom-up pixel array, and the row loop below follows that
            // order.
            writeLong(bos, Height);
            writeWord(bos, Planes);
            writeWord(bos, BitCount);
            writeDword(bos, Compression);
            writeDword(bos, SizeImage);
            writeLong(bos, XPelsPerMeter);
            writeLong(bos, YPelsPerMeter);
            writeDword(bos, ClrUsed);
            writeDword(bos, ClrImportant);
            //第3部分
            writeByte(bos, 255);
            writeByte(bos, 255);
            writeByte(bos, 255);
            writeByte(bos, 0);
            writeByte(bos, 0);
            writeByte(bos, 0);
            writeByte(bos, 0);
            writeByte(bos, 0);

            int biBytesPerLine = (width + revwidth) / 8;
            bits = new byte[bfSize];
            // BMP行数据自下而上存储，每8个像素打包为一个字节
            for (int y = 0; y < height; y++) {
                // Image row y goes to stored row height-1-y. With height 50, the top row y=0 lands
                // at the last stored row, offset 49 * biBytesPerLine.
                int k = (height - 1 - y) * biBytesPerLine;
                for (int x = 0; x < width; ) {
                    // Each pass reads eight pixels left to right into bits 7..0 and advances x by
                    // 8. Past the image width, getPixel returns 1, so the tail of the last byte
                    // fills with black bits.
                    byte value = (byte)((getPixel(img, x++, y) << 7) | (getPixel(img, x++, y) << 6) | (getPixel(img, x++, y) << 5) | (getPixel(img, x++, y) << 4) | (getPixel(img, x++, y) << 3) | (getPixel(img, x++, y) << 2) | (getPixel(img, x++, y) << 1) | getPixel(img, x++, y));
                    // After packing, x sits just past the byte's eight pixels, so x / 8 - 1 is
                    // that byte's index in the row; after pixels 0..7, x is 8 and the byte goes to
                    // index 0. Row bytes beyond ceil(width/8) are never written and stay 0.
                    bits[k + x / 8 - 1] = value;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            // The pixel data follows the headers and palette, which matches offset 62.
            bos.write(bits);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return new ByteArrayInputStream(bos.toByteArray());
    }

    private static int getPixel(Bitmap bitmap, int x, int y) {
        // Coordinates beyond the bitmap count as set bits.
        if (x < bitmap.getWidth() && y < bitmap.getHeight()) {
            int pixel = bitmap.getPixel(x, y);
            // Alpha is masked off, so only a pixel whose red, green and blue are all zero yields 1
            // (black); any other colour, even dark grey, yields 0 (white).
            if ((pixel & 0x00FFFFFF) != 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    private static void writeByte(OutputStream output, int data) throws IOException {
        byte[] buffer = {(byte) (data & 0xFF),};
        output.write(buffer);
    }

    private static void writeWord(OutputStream output, int data) throws IOException {
        // Writes two bytes, low byte first, because BMP headers use little-endian order.
        byte[] buffer = {(byte) (data & 0xFF), (byte) ((data >> 8) & 0xFF),};
        output.write(buffer);
    }

    private static void writeDword(OutputStream output, long data) throws IOException {
        byte[] buffer = {(byte) ((data) & 0xFF), (byte) ((data >> 8) & 0xFF), (byte) ((data >> 16) & 0xFF), (byte) ((data >> 24) & 0xFF)};
        output.write(buffer);
    }

    /**
     * Writes the same four little-endian bytes as writeDword; it is used for the width, height and
     * resolution fields.
     */
    private static void writeLong(OutputStream output, long data) throws IOException {
        byte[] buffer = {(byte) ((data) & 0xFF), (byte) ((data >> 8) & 0xFF), (byte) ((data >> 16) & 0xFF), (byte) ((data >> 24) & 0xFF)};
        output.write(buffer);
    }
}

package org.meldero.core;

import java.util.Arrays;

/**
 * 基础的编码类，解码
 */
public abstract class BaseNCodec {

    @Deprecated
    private byte defaultPad = '=';
    private final int unencodedBlockSize;
    private final int encodedBlockSize;
    /**
     * Chunksize for encoding.
     * A value of zero or less implies no chunking of the output.
     */
    protected final int lineLength;
    //换行符的长度
    private final int lineSeparatorLength;

    //填充值  =
    protected final byte pad;

    /**
     * Working state of a single encode or decode run.
     */
    static final class Context2 {

        /**
         * Building buffer for bulk operations
         */
        byte[] buffer;

        /**
         * Position where next character should be written in the buffer
         */
        int pos;

        /**
         * Position where next character should be read from the buffer
         */
        int readPos;

        /**
         * Boolean flag to indicate the EOF has been reached
         */
        boolean eof;

        int currentLinePos;

        int modulus;

        int ibitWorkArea;

        @Override
        public final String toString() {
            // lbitWorkArea is always printed as 0L; this context has no such field.
            return String.format(
                    "%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, " +
                            "modulus=%s, pos=%s, readPos=%s]",
                    this.getClass().getSimpleName(), Arrays.toString(buffer),
                    currentLinePos, eof, ibitWorkArea, 0L, modulus,
                    pos, readPos);
        }
    }


    /**
     * The block sizes are always 3 (unencoded) and 4 (encoded); the given ones are ignored.
     *
     * @param unencodedBlockSize   ignored
     * @param encodedBlockSize     ignored
     * @param lineLength           if > 0, use chunking with a length <code>lineLength</code>
     * @param chunkSeparatorLength the chunk separator length, if relevant
     */
    protected BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize,
                         final int lineLength, final int chunkSeparatorLength) {
        this(3, 4, lineLength, chunkSeparatorLength,
                (byte) '=');
    }

    /**
     * @param unencodedBlockSize the size of an unencoded block (e.g. Base64 = 3)
     * @param encodedBlockSize   the size of an encoded block (e.g. Base64 = 4)
     * @param lineLength         if > 0, use chunking with a length <code>lineLength</code>
     * @param chunkSeparatorLength   the chunk separator length, if relevant
     * @param pad                byte used as padding byte.
     */
    private BaseNCodec(final int unencodedBlockSize, final int encodedBlockSize,
                       final int lineLength, final int chunkSeparatorLength, final byte pad) {
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Chunking needs both a positive line length and a positive separator length; otherwise
        // lineLength becomes 0.
        final boolean useChunking = lineLength > 0 && chunkSeparatorLength > 0;
        // Rounds down to whole encoded blocks of 4: 78 gives 76, 3 gives 0.
        this.lineLength = useChunking ? (lineLength / encodedBlockSize) * encodedBlockSize : 0;
        this.lineSeparatorLength = chunkSeparatorLength;

        this.pad = pad;
    }

    /**
     * 首次分配 8192 字节的缓冲区，空间不足时扩容为原来的 2 倍。
     */
    protected final byte[] ensureBufferSize(final int minCapacity, final Context2 c){
        // The first call allocates 8192 bytes and resets both read and write positions.
        if (c.buffer == null) {
            c.buffer = new byte[8192];
            c.pos = 0;
            c.readPos = 0;
        } else if(c.buffer.length >= c.pos + minCapacity) {
            return c.buffer;
        }else {

            // Doubles once and copies the old contents, so pos and readPos stay valid.
            final byte[] b = new byte[c.buffer.length << 1];
            System.arraycopy(c.buffer, 0, b, 0, c.buffer.length);
            c.buffer = b;
        }

        return c.buffer;
    }

    /**
     * 是否包含数据表中的字符或 pad 值
     */
    protected final boolean containsAlphabetOrPad(final byte[] arrayOctet) {
        // A null array contains nothing and returns false.
        if (arrayOctet == null) {
            return false;
        } else {
            for (final byte element : arrayOctet) {
                if (pad == element || isInAlphabet(element)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 是否在数据表中
     */
    protected abstract boolean isInAlphabet(final byte octet);


    /**
     * 计算编码后的长度，按块向上取整，并加上换行符的长度。
     *
     * @param pArray 待编码数据
     */
    public final long getEncodedLength(final byte[] pArray) {

        // Rounds up to whole 3-byte blocks: 10 bytes give 4 blocks, 16 chars; the long multiply
        // avoids int overflow.
        long len = (((pArray.length + unencodedBlockSize - 1)) / unencodedBlockSize) * (long) encodedBlockSize;
        if (lineLength > 0) { /* ceil length * (line separator/line length) */
            // Each started line adds a separator, the last included: 16 chars with lineLength 76
            // and separator 2 give 18.
            len += ((len + lineLength - 1) / lineLength) * lineSeparatorLength;
        }
        return len;
    }

    /**
     * Package-private, so only subclasses in org.meldero.core can implement it.
     */
    abstract void decode(byte[] input, int inPos, int inAvail, Context2 context);
}

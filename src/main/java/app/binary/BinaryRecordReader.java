package app.binary;

import com.google.flatbuffers.Utf8;

import java.nio.ByteBuffer;

/**
 * Leest short-waarden uit een ByteBuffer, relatief aan een offset.
 * Posities vanaf limit leveren 0 op.
 */
public class BinaryRecordReader {
    public ByteBuffer buffer;
    public int offset;

    // offset in the current buffer
    public int limit; // positions from limit on read as 0
    public int index;

    public BinaryRecordReader() {
        // shared instance is created on first use
        Utf8.getDefault();
    }

    /**
     * Reads the short at offset + pos; a pos at or beyond limit yields 0 without reading the
     * buffer.
     */
    public final int getShort(int pos) {
        return pos < limit ?
                buffer.getShort(offset + pos) : 0;
    }
}

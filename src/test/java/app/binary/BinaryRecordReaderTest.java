/*
 * Checks that getShort reads relative to offset and stops at limit: with offset 2, index 0 reads
 * byte 2 (7) and index 2 reads byte 4 (-3), while index 4 gives 0 although a 9 sits at byte 6.
 */
package app.binary;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class BinaryRecordReaderTest {
    @Test
    public void readsShortsBelowTheLimitOnly() {
        BinaryRecordReader reader = new BinaryRecordReader();
        reader.buffer = ByteBuffer.allocate(10).putShort(0, (short) 1).putShort(2, (short) 7).putShort(4, (short) -3).putShort(6, (short) 9);
        reader.offset = 2;
        reader.limit = 4;
        assertEquals(7, reader.getShort(0));
        assertEquals(-3, reader.getShort(2));
        assertEquals(0, reader.getShort(4));
    }
}

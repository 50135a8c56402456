/*
 * Holds the state for reading EBML elements: the processor, pending element size fields, the read
 * position, an 8-byte scratch buffer and a stack of open elements. The code shown here only uses
 * the scratch buffer, to read big-endian unsigned integers.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

import java.io.IOException;
import java.util.ArrayDeque;

public final class EbmlReader implements ElementReader {
    public EbmlProcessor processor;
    public int pendingSizeLength;
    public int pendingSize;
    public long position;
    public final byte[] scratchBytes = new byte[8];
    public final ArrayDeque<OpenElement> elementStack = new ArrayDeque<>();
    public final EbmlScratch scratch = new EbmlScratch();

    /**
     * Reads {@code length} bytes and returns them as a big-endian unsigned value.
     */
    public final long readUnsignedLong(ExtractorInput extractorInput, int length) throws IOException {
        // length must be between 0 and 8 because scratchBytes holds 8 bytes. Bytes 0x01 0x02 give
        // 0x0102 = 258, and a length of 0 returns 0.
        byte[] bytes = this.scratchBytes;
        int index = 0;
        extractorInput.readFully(bytes, 0, length);
        long value = 0L;
        for (; index < length; index++) {
            // Masking with 255 stops a byte such as 0xFF from sign-extending to -1 before the OR.
            // An 8-byte value with its top bit set still comes back as a negative long.
            value = (value << 8) | (this.scratchBytes[index] & 255);
        }
        return value;
    }

    /**
     * One entry of elementStack, recording the id and declared size of an element still being
     * read.
     */
    public static final class OpenElement {
        public final long elementSize;
        public final int elementId;

        public OpenElement(int elementId, long elementSize) {
            this.elementId = elementId;
            this.elementSize = elementSize;
        }
    }
}

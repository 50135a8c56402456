/*
 * Declares a read of length bytes into target, starting at offset, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput {
    void readFully(byte[] target, int offset, int length) throws IOException;
}

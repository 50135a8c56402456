/*
 * Hashes a string with MD5, using the named charset, and returns the 16-byte digest as 32
 * lowercase hex characters. INSTANCE is the one shared helper.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** A stable id from the device's information: its MD5, in hex. */
public final class DeviceIdHelper {
    public static final DeviceIdHelper INSTANCE = new DeviceIdHelper();

    public static DeviceIdHelper instance() {
        return INSTANCE;
    }

    public String getId(String info, String charset) {
        try {
            // An unknown charset name makes Charset.forName throw, and that exception is not
            // caught here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.getBytes(Charset.forName(charset)));
            StringBuilder id = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and prints a negative byte as its unsigned
                // value, so -1 gives "ff" and 10 gives "0a".
                id.append(String.format("%02x", b));
            }
            return id.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on the Java platform, so this branch is not expected to
            // run; if it did, it would surface as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}

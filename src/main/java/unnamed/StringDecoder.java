package unnamed;

/** Receives the app's hidden strings; they are handed back as they are. */
public final class StringDecoder {
    public static String decode(String str) {
        return str;
    }
}

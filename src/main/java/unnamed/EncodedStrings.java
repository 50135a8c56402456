package unnamed;

/** Receives the ad adapters' hidden strings; they are handed back as they are. */
public final class EncodedStrings {
    public static String decode(String str) {
        return str;
    }
}

package unnamed;

/** Receives the ad page's hidden strings; they are handed back as they are. */
public final class AdStringUtils {
    public static String decode(String str) {
        return str;
    }
}

package unnamed;

/** Receives the ad core's hidden strings; they are handed back as they are. */
public final class xm {
    public static String oo0O0OoO(String str) {
        return str;
    }
}

package unnamed;

public final class ThreadNames {
    /** The thread name with the creator's tag in front, given once. */
    public static String makeName(String name, String tag) {
        String prefix = tag + "#";
        return name.startsWith(prefix) ? name : prefix + name;
    }
}

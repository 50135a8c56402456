/*
 * Wraps a fully qualified Kotlin name; asName returns the wrapped string itself.
 */
package unnamed;

public final class BuiltInNames {
    public final String fqName;

    public BuiltInNames(String fqName) {
        this.fqName = fqName;
    }

    public String asName() {
        return fqName;
    }

    /**
     * Fixed names: three marked as excluded and one as required.
     */
    public static final class NameTable {
        public static final BuiltInNames firstExcludedName = new BuiltInNames("kotlin.Any");
        public static final BuiltInNames secondExcludedName = new BuiltInNames("kotlin.Nothing");
        public static final BuiltInNames thirdExcludedName = new BuiltInNames("kotlin.Unit");
        public static final BuiltInNames requiredName = new BuiltInNames("kotlin.Array");
    }
}

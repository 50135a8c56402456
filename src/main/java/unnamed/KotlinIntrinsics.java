/*
 * Null checks for parameters: both methods throw NullPointerException naming the parameter when
 * value is null, and do nothing otherwise.
 */
package unnamed;

public final class KotlinIntrinsics {
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }

    public static void requireNonNullParam(Object value, String paramName) {
        checkNotNullParameter(value, paramName);
    }
}

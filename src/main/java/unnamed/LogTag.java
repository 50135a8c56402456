/*
 * Holds one constant tag string for log calls.
 */
package unnamed;

public final class LogTag {
    public static final String TAG = "AdLog";
}

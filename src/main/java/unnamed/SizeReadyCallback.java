/*
 * A member-less interface; implementing it commits a class to nothing.
 */
package unnamed;

public interface SizeReadyCallback {
}

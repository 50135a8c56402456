/*
 * Marker type for ad events; it declares no members.
 */
package unnamed;

public interface AdEvent {
}

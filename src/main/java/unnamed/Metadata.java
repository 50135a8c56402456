/*
 * Declares no members; it only gives implementing classes a common type.
 */
package unnamed;

public interface Metadata {
}

/*
 * Declares nothing; it only serves as a type.
 */
package unnamed;

public interface Target {
}

/*
 * A final class with no members, so it has only the default constructor.
 */
package unnamed;

public final class ValueSetFactory {
}

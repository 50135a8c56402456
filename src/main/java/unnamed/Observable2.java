/*
 * Has no methods; any class may implement it without further code.
 */
package unnamed;

public interface Observable2 {
}

/*
 * An empty interface that declares no methods, so it acts only as a type.
 */
package unnamed;

public interface DataSource2 {
}

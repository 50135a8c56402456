/*
 * An empty interface: implementing it adds a shared type and no methods.
 */
package unnamed;

public interface ModuleDescriptor {
}

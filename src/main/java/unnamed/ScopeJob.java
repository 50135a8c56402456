/*
 * Empty interface, returned as the job of a ScopeState.
 */
package unnamed;

public interface ScopeJob {
}

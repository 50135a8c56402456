/*
 * Generic marker for a transition over resource type R, without methods.
 */
package unnamed;

public interface Transition<R> {
}

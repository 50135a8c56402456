/*
 * Abstract base with no members, extended by event loops bound to threads.
 */
package unnamed;

public abstract class ThreadEventLoop {
}

/*
 * Holds one event dispatcher made with the controller and never reassigned.
 */
package unnamed;

public final class PlayerController {
    public final ListenerSet eventDispatcher = new ListenerSet();
}

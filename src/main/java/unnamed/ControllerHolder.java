/*
 * Wraps one controller object in a reference that cannot be reassigned.
 */
package unnamed;

public final class ControllerHolder {
    public final Object controller;

    public ControllerHolder(Object controller) {
        this.controller = controller;
    }
}

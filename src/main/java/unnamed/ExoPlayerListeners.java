/*
 * Holds Action, a callback that receives one listener as a plain Object.
 */
package unnamed;

public final class ExoPlayerListeners {
    public interface Action {
        void invoke(Object listener);
    }
}

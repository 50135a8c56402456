/*
 * Declares the callback that receives a session together with a request.
 */
package unnamed;

public final class PlayerSession {
    public interface EventListener {
        void onEvent(PlayerSession playerSession, Request2 request);
    }
}

/*
 * Listener that, on any player session event, casts the held controller to PlayerController and
 * dispatches event code 22 through its eventDispatcher. The request argument is not used.
 */
package unnamed;

public final class PlayerEventAction implements PlayerSession.EventListener {
    public final ControllerHolder holder;

    @Override
    public final void onEvent(PlayerSession playerSession, Request2 request) {
        ((PlayerController) this.holder.controller).eventDispatcher.dispatch(22);
    }

    public PlayerEventAction(ControllerHolder controllerHolder) {
        this.holder = controllerHolder;
    }
}

/*
 * Action that passes the owning PlayerEventState's current state to the received object, cast to
 * Player.oO00O0o0. An argument of any other type throws ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

public final class PlayerStateAction implements ExoPlayerListeners.Action {
    public final PlayerEventState owner;

    @Override
    public final void invoke(Object obj) {
        ((Player.oO00O0o0) obj).oO00o0O(this.owner.state);
    }

    public PlayerStateAction(PlayerEventState playerEventState) {
        this.owner = playerEventState;
    }
}

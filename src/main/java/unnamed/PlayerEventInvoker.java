/*
 * Adapts a PlayerEventState into a ListenerSet.Event, so invoke casts each listener to
 * Player.oO00O0o0 and passes it the state's playWhenReady and playbackState.
 */
package unnamed;

import com.google.android.exoplayer2.Player;

public final class PlayerEventInvoker implements ListenerSet.Event {
    public final PlayerEventState state;

    @Override
    public final void invoke(Object obj) {
        ((Player.oO00O0o0) obj).o0o00000(state.playWhenReady, state.playbackState);
    }

    public PlayerEventInvoker(PlayerEventState state) {
        this.state = state;
    }
}

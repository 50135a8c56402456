/*
 * Immutable event snapshot: a state code, whether play should start when ready, and a playback
 * state, set once by the constructor.
 */
package unnamed;

public final class PlayerEventState {
    public final int state;
    public final boolean playWhenReady;
    public final int playbackState;

    public PlayerEventState(int state, boolean playWhenReady, int playbackState) {
        this.state = state;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }
}

// Stand-in for ExoPlayer's Player (not served under these renamed members): only the listener
// members that the project calls.
package com.google.android.exoplayer2;

public interface Player {

    interface oO00O0o0 {
        void oO00o0O(int state);

        void o0o00000(boolean playWhenReady, int playbackState);
    }
}

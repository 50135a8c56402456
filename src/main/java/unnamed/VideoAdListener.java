package unnamed;

import android.view.View;

import com.cyridor.yun.meteor.page.BaseVideoFragment;
import com.cyridor.yun.meteor.page.VideoFragment;

/**
 * Follows the reward video: the first progress shows the controls and the ad's card, each one
 * counts the watched time and checks for stalls; once played enough the reward is earned and skip
 * shows; the end shows the reward card (state 4), an error too (state 5).
 */
public class VideoAdListener {
    public final BaseVideoFragment fragment;
    public boolean started;

    public VideoAdListener(BaseVideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgress(long position, long duration) {
        if (!started) {
            started = true;
            BaseVideoFragment.getProgressBar(fragment).setVisibility(View.GONE);
            fragment.voiceButton.setVisibility(View.VISIBLE);
            fragment.cardView.setVisibility(View.VISIBLE);
        }
        fragment.watchedMillis = Math.max(fragment.watchedMillis, position);
        fragment.recordSample(false, position);
        fragment.durationText.setText(Math.max(0, (duration - position) / 1000) + "s");
        if (fragment.skipButton.getVisibility() != View.VISIBLE && fragment.isPlayedEnough(fragment.watchedMillis, duration)) {
            fragment.durationDivider.setVisibility(View.VISIBLE);
            fragment.skipButton.setVisibility(View.VISIBLE);
            // a long video keeps its close button where it is when the card shows
            BaseVideoFragment.getCloseDelayFlag(fragment).set(fragment.isLongEnough(fragment.watchedMillis, duration));
        }
    }

    public void onCompletion() {
        fragment.showRewardCard(4);
    }

    public void onError(int what, int extra) {
        VideoFragment videoFragment = BaseVideoFragment.getVideoFragment(fragment);
        if (videoFragment != null) {
            videoFragment.stopPlay();
        }
        AdSession session = BaseVideoFragment.getOverlayController(fragment);
        if (session != null) {
            session.onAdFailed(what, String.valueOf(extra));
        }
        fragment.showRewardCard(5);
    }
}

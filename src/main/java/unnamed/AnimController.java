/*
 * Builds the landing card as a TextView added to the container, labelled with the ad's button text
 * and wired to the click listener. The card pulses in alpha from 0.4 to 1 over 800 ms, reverses
 * and repeats forever. State goes from running to paused and back to running; stop is final and
 * can be called from any state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/** The animated landing card in its container; a click on it goes to the click listener. */
public class AnimController {
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    public final ViewGroup container;
    public final TextView card;
    public final Animation animation = new AlphaAnimation(0.4f, 1f);
    /**
     * The state starts as running because the constructor already starts the animation.
     */
    public int animState = STATE_RUNNING;

    public AnimController(ViewGroup container, AdData adData, View.OnClickListener clickListener) {
        this.container = container;
        card = new TextView(container.getContext());
        card.setId(com.cyridor.yun.major.adunit.meteorcore.R.id.reward_land);
        card.setText(AdUtils.getButtonText(adData));
        card.setOnClickListener(clickListener);
        container.addView(card);
        animation.setDuration(800);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        card.startAnimation(animation);
    }

    public int getAnimState() {
        return animState;
    }

    public void pause() {
        // Pausing only acts on a running card, so a second pause, or a pause after stop, does
        // nothing.
        if (animState == STATE_RUNNING) {
            card.clearAnimation();
            animState = STATE_PAUSED;
        }
    }

    public void resume(boolean restart) {
        if (animState == STATE_PAUSED) {
            // Without restart the state still returns to running, but the animation is not started
            // again.
            if (restart) {
                card.startAnimation(animation);
            }
            animState = STATE_RUNNING;
        }
    }

    public void stop() {
        card.clearAnimation();
        // The card leaves the container, and because the state becomes STOPPED, later pause and
        // resume calls do nothing.
        container.removeView(card);
        animState = STATE_STOPPED;
    }
}

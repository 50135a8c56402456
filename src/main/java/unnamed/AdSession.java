/*
 * Stands for one showing of an ad under an id that AdSessionFactory keeps. Each event is passed to
 * the listener when there is one, and clicks and tracked events also add their Bundle to events.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** One showing of an ad: what happens on its page goes to the ad's listener and its event log. */
public class AdSession {
    public final String id;
    public final AdInteractionListener listener;
    /**
     * The list is copy-on-write, so events can be added while others read it.
     */
    public final List<Bundle> events = new CopyOnWriteArrayList<>();

    public AdSession(String id, AdInteractionListener listener) {
        this.id = id;
        this.listener = listener;
    }

    public void onAdFailed(int code, String message) {
        if (listener != null) {
            // Code and message are joined with a space, so 3 and "timeout" become "3 timeout".
            listener.onAdFailed(code + " " + message);
        }
    }

    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void onSkip() {
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }

    public void onAdClicked(Bundle extraInfo) {
        // The click's Bundle is recorded even when there is no listener.
        events.add(extraInfo);
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void trackEvent(int eventId, Bundle extraInfo) {
        // The eventId is written into the caller's Bundle itself, which is then kept in events.
        extraInfo.putInt("eventId", eventId);
        events.add(extraInfo);
    }
}

package unnamed;

import android.graphics.drawable.Drawable;

/** A cross-fade between the previous and the new drawable. */
public final class CrossFadeFactory implements Transition<Drawable> {
    public final int duration;
    public final boolean isCrossFadeEnabled;

    public CrossFadeFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Shows the end card overlay of a reward video in its container. */
public class OverlayController {
    public boolean showing;

    public interface Callback {
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(ViewGroup container, AdData adData, Callback callback) {
        showing = true;
        container.setVisibility(View.VISIBLE);
    }
}

/*
 * Builds the end card as a white vertical LinearLayout in code, fills it from the ad data and adds
 * it to the container, which is then made visible. show marks the controller as showing before any
 * view work, and isShowing reports that flag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shows the end card overlay of a reward video in its container: the ad's app, description and button. */
public class OverlayController {
    public boolean showing;

    public interface Callback {
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(ViewGroup container, AdData adData, Callback callback) {
        showing = true;
        LinearLayout card = new LinearLayout(container.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);
        if (adData.getAppInfo() != null) {
            ImageView icon = new ImageView(container.getContext());
            // 48 dp in pixels: at density 2.0 the icon is 96 by 96.
            int size = Math.round(48 * container.getResources().getDisplayMetrics().density);
            card.addView(icon, new LinearLayout.LayoutParams(size, size));
            ImageLoader.with(AppContext.get()).load(adData.getAppInfo().getIconUrl()).into(icon);
            addText(card, adData.getAppInfo().getName());
        }
        if (adData.getDescription() != null) {
            addText(card, adData.getDescription().getText());
        }
        // Added whatever the ad data holds, so even without app info or description the card has
        // this text.
        addText(card, AdUtils.getButtonText(adData));
        container.addView(card);
        container.setVisibility(View.VISIBLE);
    }

    private static void addText(LinearLayout card, String text) {
        TextView view = new TextView(card.getContext());
        view.setTextColor(0xFF222222);
        view.setText(text);
        card.addView(view);
    }
}

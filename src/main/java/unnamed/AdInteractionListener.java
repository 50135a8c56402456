/*
 * Callbacks for an ad's load, display and close; LoaderListener and AdSession forward them on.
 */
package unnamed;

public interface AdInteractionListener {
    void onAdStarted();

    void onAdResumed();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(String message);

    void onAdLoaded();

    void onSkippedVideo();

    void onAdExposed();

    void onAdDismissed();
}

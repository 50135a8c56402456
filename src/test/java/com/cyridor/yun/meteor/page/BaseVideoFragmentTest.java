/*
 * Robolectric tests of the reward video page: most add a BaseVideoFragment to a plain activity
 * with ad JSON as its argument, then check the card texts, the muted start and voice toggle, skip,
 * click reporting, close, failure on broken JSON, stall counting and the played-enough rules. A
 * dynamic proxy records which AdInteractionListener methods are called, so tests assert the exact
 * callback list. ShadowMediaPlayer supplies a fake 60-second video, and the fake clock and main
 * looper are advanced by hand to drive timing.
 */
package com.cyridor.yun.meteor.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cyridor.yun.major.adunit.meteorcore.R;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import unnamed.AdInteractionListener;
import unnamed.AdSession;
import unnamed.AdSessionFactory;

@RunWith(RobolectricTestRunner.class)
public class BaseVideoFragmentTest {
    /**
     * setup() drives the activity to resumed, so fragments can be committed immediately.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity activity = controller.get();
    private final List<String> heard = new ArrayList<>();
    /**
     * Records each listener call's method name in order; the boolean from add is ignored for void
     * methods.
     */
    private final AdInteractionListener listener = (AdInteractionListener) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {AdInteractionListener.class},
            (proxy, method, args) -> heard.add(method.getName()));
    private String videoPath;

    /** Opens the page with the arguments that its ad SDK would hand it; all three read one key. */
    private BaseVideoFragment open(String adJson) {
        // The session is made first from the same JSON, and the assertion below checks that the
        // page picked up this one.
        AdSession session = AdSessionFactory.getInstance().createSession(adJson, listener);
        Bundle args = new Bundle();
        args.putString("", adJson);
        BaseVideoFragment fragment = new BaseVideoFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work the page posted during startup, such as starting playback, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(session, fragment.adSession);
        return fragment;
    }

    private BaseVideoFragment openAd() throws Exception {
        videoPath = new File(activity.getFilesDir(), "ad.mp4").getPath();
        // An empty file is enough, since playback data comes from the shadow media info registered
        // next.
        new File(videoPath).createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return open("{\"video\":{\"url\":\"" + videoPath + "\"},\"appInfo\":{\"name\":\"Demo\",\"iconUrl\":\"" + videoPath
                + "\"},\"description\":{\"text\":\"A demo app\"}}");
    }

    /**
     * Compares images by the resource id their drawable came from.
     */
    private static int imageOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static float volumeOf(BaseVideoFragment fragment) {
        return ((ShadowMediaPlayer) shadowOf(fragment.videoFragment.videoPlayer)).getLeftVolume();
    }

    /**
     * The card shows the app name and description, the logo is the page's own mipmap rather than
     * the icon URL, and the video plays muted with the controls already shown.
     */
    @Test
    public void thePageShowsTheAdAndPlaysItsVideoMuted() throws Exception {
        BaseVideoFragment fragment = openAd();
        assertEquals("Demo", fragment.cardTitle.getText().toString());
        assertEquals("A demo app", fragment.cardSummary.getText().toString());
        assertEquals("立即下载", fragment.cardSubmit.getText().toString());
        assertEquals(R.mipmap.meteor_logo, imageOf(fragment.cardLogo));
        MediaPlayer player = fragment.videoFragment.videoPlayer;
        assertEquals(DataSource.toDataSource(videoPath), ((ShadowMediaPlayer) shadowOf(player)).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(R.mipmap.meteor_voice_mute, imageOf(fragment.voiceButton));
        assertEquals(0f, volumeOf(fragment), 0f);
        assertEquals(View.VISIBLE, fragment.voiceButton.getVisibility());
        assertEquals(View.VISIBLE, fragment.cardView.getVisibility());
    }

    @Test
    public void theVoiceButtonSwitchesIconAndVolume() throws Exception {
        BaseVideoFragment fragment = openAd();
        // Each click toggles: unmuting sets volume 0.8, muting again sets 0.
        fragment.voiceButton.performClick();
        assertEquals(R.mipmap.meteor_voice, imageOf(fragment.voiceButton));
        assertEquals(0.8f, volumeOf(fragment), 0f);
        fragment.voiceButton.performClick();
        assertEquals(R.mipmap.meteor_voice_mute, imageOf(fragment.voiceButton));
        assertEquals(0f, volumeOf(fragment), 0f);
    }

    /**
     * Skip moves the page to state 2, swaps the small card for the close button, mask and end
     * card, and reports only onSkippedVideo.
     */
    @Test
    public void skipStopsTheVideoAndShowsTheCard() throws Exception {
        BaseVideoFragment fragment = openAd();
        fragment.skipButton.performClick();
        assertFalse(fragment.videoFragment.videoPlayer.isPlaying());
        assertEquals(2, fragment.currentState);
        assertEquals(View.VISIBLE, fragment.closeButton.getVisibility());
        assertEquals(View.VISIBLE, fragment.maskView.getVisibility());
        assertEquals(View.GONE, fragment.cardView.getVisibility());
        assertTrue(fragment.overlayController.isShowing());
        ViewGroup endCard = (ViewGroup) fragment.animContainer.getChildAt(0);
        assertTrue(endCard.getChildAt(0) instanceof ImageView);
        List<String> texts = new ArrayList<>();
        // Child 0 is the icon; the texts follow in the order OverlayController.show adds them.
        for (int i = 1; i < endCard.getChildCount(); i++) {
            texts.add(((TextView) endCard.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Demo", "A demo app", "立即下载"), texts);
        assertEquals(List.of("onSkippedVideo"), heard);
    }

    @Test
    public void aCardClickIsReportedWithTheExtraInfo() throws Exception {
        BaseVideoFragment fragment = openAd();
        fragment.stallCount = 2;
        fragment.cardSubmit.performClick();
        assertEquals(List.of("onAdClicked"), heard);
        List<Bundle> events = fragment.adSession.events;
        Bundle info = events.get(events.size() - 1);
        assertEquals(R.id.reward_card_submit, info.getInt("monitorId"));
        assertEquals(2, info.getInt("stallCount"));
        assertEquals(60_000, info.getLong("duration"));
        assertEquals(fragment.watchedMillis, info.getLong("watchedMillis"));
        assertEquals(fragment.videoFragment.videoPlayer.getCurrentPosition(), info.getLong("currentPosition"));
        // Both are 0 because nothing was skipped or stalled before the click.
        assertEquals(0, info.getInt("state"));
        assertEquals(0, info.getInt("cardStatus"));
    }

    /**
     * Close finishes the activity; the lifecycle is then driven to destroy before checking that
     * onAdClosed was the only callback.
     */
    @Test
    public void closeFinishesThePageAndTheSessionHearsItClose() throws Exception {
        BaseVideoFragment fragment = openAd();
        fragment.closeButton.performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(List.of("onAdClosed"), heard);
    }

    /**
     * Unparseable JSON makes the session report onAdFailed and the page finish its activity,
     * without a video file.
     */
    @Test
    public void withoutAdDataTheSessionFailsAndThePageFinishes() {
        open("{broken");
        assertEquals(List.of("onAdFailed"), heard);
        assertTrue(activity.isFinishing());
    }

    /**
     * Drives onProgress by hand with a fake clock: the position moves from 1,000 to 2,000 in the
     * first second and then stays, so two still seconds count one stall but keep state 0, and a
     * third still second counts another and switches to state 3 with close shown.
     */
    @Test
    public void aStallPastTheLimitStopsTheVideoAndShowsTheCardAShortOneIsCounted() throws Exception {
        BaseVideoFragment fragment = openAd();
        // Stops the real player so only the manual onProgress calls move the page's timing.
        fragment.videoFragment.stopPlay();
        unnamed.VideoAdListener videoListener = fragment.videoFragment.videoListener;
        long position = 1000;
        videoListener.onProgress(position, 60_000);
        for (int second = 1; second <= 3; second++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            position += second == 1 ? 1000 : 0;
            videoListener.onProgress(position, 60_000);
        }
        assertEquals(1, fragment.stallCount);
        assertEquals(0, fragment.currentState);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        videoListener.onProgress(position, 60_000);
        assertEquals(2, fragment.stallCount);
        assertEquals(3, fragment.currentState);
        assertEquals(View.VISIBLE, fragment.closeButton.getVisibility());
    }

    /**
     * Two 1,500 ms underruns at offsets 5,000 and 7,500 are counted as stalls, but none lasts long
     * enough to stop the video, so state stays 0 and playback continues through 20 seconds of
     * looper time.
     */
    @Test
    public void shortStallsFourSecondsApartLetTheVideoPlayOn() throws Exception {
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60_000, 0);
        media.scheduleBufferUnderrunAtOffset(5_000, 1_500);
        media.scheduleBufferUnderrunAtOffset(7_500, 1_500);
        videoPath = new File(activity.getFilesDir(), "ad.mp4").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath), media);
        BaseVideoFragment fragment = open("{\"video\":{\"url\":\"" + videoPath + "\"}}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(0, fragment.currentState);
        assertTrue(fragment.videoFragment.videoPlayer.isPlaying());
        assertEquals(6, fragment.stallCount);
    }

    /**
     * Pins the thresholds: 27,000 of 30,000 passes while 9,000 of 10,000, also 90%, fails and
     * 9,001 passes, so passing fits watching 27,000 ms or more than 90% of the duration; 0 of 0
     * fails. isLongEnough needs watched and duration both at least 30,000.
     */
    @Test
    public void playedEnoughAndLongEnoughRules() {
        BaseVideoFragment fragment = new BaseVideoFragment();
        assertTrue(fragment.isPlayedEnough(27_000, 30_000));
        assertFalse(fragment.isPlayedEnough(26_999, 60_000));
        assertTrue(fragment.isPlayedEnough(9_001, 10_000));
        assertFalse(fragment.isPlayedEnough(9_000, 10_000));
        assertFalse(fragment.isPlayedEnough(0, 0));
        assertTrue(fragment.isLongEnough(30_000, 30_000));
        assertFalse(fragment.isLongEnough(29_999, 60_000));
        assertFalse(fragment.isLongEnough(30_000, 29_999));
    }
}

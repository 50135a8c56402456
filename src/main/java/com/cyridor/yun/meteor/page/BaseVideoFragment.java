/*
 * Plays a rewarded video ad in a child VideoFragment and switches to an end card when the user
 * skips or playback stalls too long. onCreate reads the placement id, the ad JSON and a session id
 * from the arguments, and finishes the activity when no ad data can be parsed. onCreateView
 * inflates the layout, then onActivityCreated binds the views, gives the child fragment its play
 * URL and a VideoAdListener, and fills the card. Position samples passed to recordSample drive
 * stall counting, and showRewardCard and clicks report through AdUtils with a Bundle that
 * buildExtraInfo assembles from the shared fields, so views must be bound before either runs.
 */
package com.cyridor.yun.meteor.page;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.cyridor.yun.major.adunit.meteorcore.R;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AnimController;
import unnamed.AdUtils;
import unnamed.ImageLoader;
import unnamed.ExtraInfoProvider;
import unnamed.AdSession;
import unnamed.ExtraInfoBuilder;
import unnamed.VideoAdListener;
import unnamed.CardClickListener;
import unnamed.OverlayController;
import unnamed.AdStringUtils;
import unnamed.AdData;
import unnamed.AdConfig2;
import unnamed.AdSessionFactory;
import unnamed.AppContext;

/** 视频播放页 */
public class BaseVideoFragment extends Fragment implements View.OnClickListener {

    /**
     * Child fragment that owns the player; it stays null until onActivityCreated finds it, and
     * every use in this class checks for null first.
     */
    public VideoFragment videoFragment;

    public ConstraintLayout contentLayout;
    public TextView durationText;
    public TextView skipButton;
    public TextView cardSummary;
    public TextView cardTitle;
    public TextView cardSubmit;

    public ImageView cardLogo;
    public ImageView rewardCardImage;
    public ImageView closeButton;
    public ImageView voiceButton;
    public ProgressBar progressBar;
    public FrameLayout animContainer;

    public View rootView;
    public View cardView;
    public View maskView;
    public View durationView;
    public View durationDivider;
    public View downloadTip;

    public String placementId;

    /**
     * Watched time sent in the extras Bundle; recordSample adds 1000 ms to it each time it detects
     * a stall.
     */
    public long watchedMillis;
    public int stallCount; // 视频卡顿计数
    /**
     * Created lazily by showRewardCard; its isShowing state stops the end card from being shown a
     * second time.
     */
    public OverlayController overlayController;
    /**
     * Sliding window of (elapsedRealtime, play position) pairs, oldest first, read and trimmed by
     * recordSample.
     */
    public CopyOnWriteArrayList<Pair<Long, Long>> playSamples;
    /**
     * elapsedRealtime of the last stall evaluation; it starts at 0, so the first window that is
     * long enough is evaluated at once.
     */
    public long lastSampleTime;

    public AdData adData;
    public @Nullable AdSession adSession;
    public AnimController animController;

    /**
     * Last state passed to showRewardCard, reported in every extras Bundle; it stays 0 until the
     * end card is shown.
     */
    public int currentState;
    /**
     * Starts false, so the video is muted when onActivityCreated first calls updateVoiceIcon.
     */
    public final AtomicBoolean isSoundOn = new AtomicBoolean(false);
    /**
     * Read by showRewardCard; while it is false, state 4 moves the close button down.
     */
    public final AtomicBoolean isCloseDelayed = new AtomicBoolean(false);
    public final AtomicBoolean isFinished = new AtomicBoolean(false);

    /**
     * True only when both the video and the watched time reach 30 s, e.g. total 45000 with watched
     * 30000 gives true, while total 20000 gives false whatever was watched.
     */
    public boolean isLongEnough(long watchedMillis, long totalMillis) {
        boolean enough = totalMillis >= 30 * 1000 && watchedMillis >= 30 * 1000;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enough;
    }

    public boolean isPlayedEnough(long watchedMillis, long totalMillis) {
        // A zero or negative duration returns false before the ratio is computed, so there is no
        // division by zero.
        if (totalMillis < 1) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        boolean enough = false;
        // Videos of 30 s or more need 27 s watched, e.g. total 60000 with watched 27000 gives
        // true.
        if (totalMillis >= 30 * 1000) {
            enough = watchedMillis >= 27 * 1000;
        } else {
            // Shorter videos need strictly more than 90%, e.g. 18000 of 20000 is exactly 0.9 and
            // fails, while 18500 gives 0.925 and passes.
            enough = watchedMillis * 1.0 / totalMillis > 0.9;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enough;
    }

    // 比较系统时间与播放进度的增量，判断播放是否卡顿
    public final void recordSample(boolean clear, long curPlayMillis) {
        // Created on first use so callers need no setup step.
        if (playSamples == null) {
            playSamples = new CopyOnWriteArrayList<>();
        }

        // Clearing leaves only the current sample in the window, so the next stall check waits for
        // a full sampleWindow of new samples.
        if (clear) {
            playSamples.clear();
            playSamples = new CopyOnWriteArrayList<>();
        }

        // elapsedRealtime is monotonic, so changes to the system clock cannot fake or hide a
        // stall.
        long sysTimeMillis = SystemClock.elapsedRealtime();
        playSamples.add(new Pair<>(sysTimeMillis, curPlayMillis));
        Pair<Long, Long> a = playSamples.get(0);
        Pair<Long, Long> b = playSamples.get(playSamples.size() - 1);
        // Both deltas run from the oldest to the newest sample: wall time passed and how far
        // playback advanced in that span.
        long sysTimeDelta = b.first - a.first;
        long curPlayDelta = b.second - a.second;
        // Evaluates only when the window covers at least sampleWindow and at most once per second,
        // so a burst of samples cannot count one stall several times.
        if (sysTimeDelta >= AdConfig2.sampleWindow && sysTimeMillis - lastSampleTime >= 1000) {
            lastSampleTime = sysTimeMillis;
            // Stall time is wall time minus playback progress, e.g. 5000 ms elapsed while the
            // position moved 2000 ms gives 3000 ms stalled.
            long stallMillis = sysTimeDelta - curPlayDelta;
            if (stallMillis >= AdConfig2.stallThreshold) {
                stallCount++;
                watchedMillis += 1000;
            }
            // Checked apart from the threshold above, so a stall past the limit is also counted
            // before playback stops.
            if (stallMillis >= AdConfig2.stallLimit) {
                if (videoFragment != null) {
                    videoFragment.stopPlay();
                }
                // A stall past the limit ends playback and shows the end card in state 3.
                showRewardCard(3);
            }
            // Dropping the oldest sample slides the window forward by one sample per evaluation.
            playSamples.remove(0);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shows the end card overlay once: it stops any running animation, shows the mask and close
     * button, hides the card, duration and voice views, records state and reports event 1001.
     */
    public final void showRewardCard(int state) {
        if (overlayController == null) {
            overlayController = new OverlayController();
        }

        // A second call while the overlay is showing returns here, leaving currentState and the
        // views unchanged.
        if (overlayController.isShowing()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (animController != null) {
            AdStringUtils.decode("");
            AdStringUtils.decode("");
            animController.stop();
            for (int i = 0; i < 10; i++) {}
        }

        // Needs the views bound by onActivityCreated; calling this earlier fails on the null
        // animContainer.
        animContainer.setVisibility(View.VISIBLE);
        overlayController.show(animContainer, adData, new OverlayController.Callback() {});

        maskView.setVisibility(View.VISIBLE);
        currentState = state;
        AdStringUtils.decode("");
        AdStringUtils.decode("");
        // Refreshes the submit button text from adData before the overlay replaces the card.
        updateSubmitText();
        cardView.setVisibility(View.GONE);
        durationView.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        closeButton.setVisibility(View.VISIBLE);
        // The extras for event 1001 are built with monitor id 0 and include the new currentState
        // set above.
        AdUtils.trackEvent(1001, adSession, new ExtraInfoProvider() {
            @Override
            public Bundle getExtraInfo() {
                Bundle bundle = buildExtraInfo(BaseVideoFragment.this, 0);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return bundle;
            }
        });
        // ConstraintSet.setMargin takes pixels, so the close button is pushed 120 px from its top
        // constraint.
        if (!isCloseDelayed.get() && state == 4) {
            ConstraintSet set = new ConstraintSet();
            set.clone(contentLayout);
            set.setMargin(R.id.meteor_close, ConstraintSet.TOP, 120);
            set.applyTo(contentLayout);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Layout inflated by onCreateView; an override must contain every view id that
     * onActivityCreated looks up, or binding there fails.
     */
    public int getLayoutId() {
        int layoutId = R.layout.meteor_reward;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return layoutId;
    }

    /**
     * Forwards a click to AdUtils.onAdClick; the extras Bundle is built by the provider from the
     * current fields with the given monitorId, not computed up front.
     */
    public final void reportEvent(final int monitorId) {
        AdUtils.onAdClick(adSession, adData, placementId, new ExtraInfoProvider() {
            @Override
            public Bundle getExtraInfo() {
                Bundle bundle = buildExtraInfo(BaseVideoFragment.this, monitorId);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return bundle;
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sets the icon and the player volume from isSoundOn: 0.8 when on, 0 when off; the volume is
     * skipped while the child fragment is null.
     */
    public final void updateVoiceIcon() {
        if (isSoundOn.get()) {
            voiceButton.setImageResource(R.mipmap.meteor_voice);
            if (videoFragment != null) {
                videoFragment.setVolume(0.8f);
            }
        } else {
            voiceButton.setImageResource(R.mipmap.meteor_voice_mute);
            if (videoFragment != null) {
                videoFragment.setVolume(0.f);
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Gathers watched time, stall count, state and monitor id, plus duration and position from the
     * player (0 when the player is null, omitted when the child fragment is null).
     */
    public static Bundle buildExtraInfo(BaseVideoFragment instant, int monitorId) {
        ExtraInfoBuilder builder = AdUtils.newExtraInfoBuilder();
        builder.setWatchedMillis(instant.watchedMillis);
        builder.stallCount = instant.stallCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        builder.setState(instant.currentState);
        builder.setMonitorId(monitorId);
        if (instant.videoFragment != null) {
            long duration = instant.videoFragment.videoPlayer == null ? 0 : instant.videoFragment.videoPlayer.getDuration();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            builder.setDuration(duration);
            long curDuration = instant.videoFragment.videoPlayer == null ? 0 : instant.videoFragment.videoPlayer.getCurrentPosition();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            builder.setCurrentPosition(curDuration);
        }
        if (instant.animController != null) {
            // The animation state is written both as animState and as the card status.
            builder.animState = instant.animController.getAnimState();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            int animState = instant.animController.getAnimState();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            builder.setCardStatus(animState);
        }
        // These two monitor ids replace whatever card status the animation set, e.g. 0xFFFFFFA0
        // always reports card status 7; this must come after the animation block to win.
        if (monitorId == 0xFFFFFFA0) {
            builder.setCardStatus(7);
        } else if (monitorId == 0xFFFFFF9e) {
            builder.setCardStatus(3);
        }
        Bundle bundle = builder.build();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {}
        return bundle;
    }

    /**
     * Returns the fragment's ad session, which may be null, and not its overlay controller.
     */
    public static AdSession getOverlayController(BaseVideoFragment fragment) {
        AdSession adSession = fragment.adSession;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSession;
    }

    /**
     * Plain accessors that return the fragment's field as it is, with no null checks.
     */
    public static ProgressBar getProgressBar(BaseVideoFragment fragment) {
        ProgressBar progressBar = fragment.progressBar;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return progressBar;
    }

    public static AnimController getAnimController(BaseVideoFragment fragment) {
        AnimController animController = fragment.animController;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return animController;
    }

    public static AtomicBoolean getCloseDelayFlag(BaseVideoFragment fragment) {
        AtomicBoolean isCloseDelayed = fragment.isCloseDelayed;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isCloseDelayed;
    }

    public static VideoFragment getVideoFragment(BaseVideoFragment fragment) {
        VideoFragment videoFragment = fragment.videoFragment;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoFragment;
    }

    /**
     * Reports a click through reportEvent, passing state as the monitor id.
     */
    public static void reportState(BaseVideoFragment ff, int state) {
        ff.reportEvent(state);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The label comes from AdUtils.getButtonText for the current adData.
     */
    public final void updateSubmitText() {
        String subText = AdUtils.getButtonText(adData);
        cardSubmit.setText(subText);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Binds every view from rootView, so onCreateView must have run; it also wires the child video
     * fragment and fills the card from adData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        contentLayout = rootView.findViewById(R.id.reward_constraint);
        progressBar = rootView.findViewById(R.id.reward_progress);
        // The child fragment is found in the child fragment manager by its id in the inflated
        // layout.
        videoFragment = (VideoFragment) getChildFragmentManager().findFragmentById(R.id.reward_video);
        if (videoFragment != null) {
            // Stays empty when the ad has no video, and the child fragment still receives it.
            String playUrl = "";
            if (adData != null && adData.getVideo() != null) {
                playUrl = adData.getVideo().getUrl();
            }
            VideoAdListener listener = new VideoAdListener(BaseVideoFragment.this);
            AdStringUtils.decode("");
            AdStringUtils.decode("");
            // Fields are set directly on the child fragment; the listener holds this fragment to
            // call back into it.
            videoFragment.playUrl = playUrl;
            videoFragment.videoListener = listener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        durationView = rootView.findViewById(R.id.meteor_duration_view);
        durationText = rootView.findViewById(R.id.meteor_duration);
        durationDivider = rootView.findViewById(R.id.meteor_duration_divider);
        skipButton = rootView.findViewById(R.id.meteor_duration_skip);
        skipButton.setOnClickListener(BaseVideoFragment.this);
        // The divider and skip button start hidden.
        durationDivider.setVisibility(View.GONE);
        skipButton.setVisibility(View.GONE);

        cardView = rootView.findViewById(R.id.reward_card);
        rewardCardImage = rootView.findViewById(R.id.reward_card_img);
        cardSubmit = rootView.findViewById(R.id.reward_card_submit);
        cardTitle = rootView.findViewById(R.id.reward_card_title);
        cardLogo = rootView.findViewById(R.id.reward_card_logo);
        cardSummary = rootView.findViewById(R.id.reward_card_summary);
        cardView.setOnClickListener(BaseVideoFragment.this);
        cardSubmit.setOnClickListener(BaseVideoFragment.this);
        // The card starts hidden, and so does the voice button.
        cardView.setVisibility(View.GONE);
        voiceButton = rootView.findViewById(R.id.reward_voice);
        voiceButton.setOnClickListener(BaseVideoFragment.this);
        voiceButton.setVisibility(View.GONE);
        // Applies the initial mute state to the icon and the player.
        updateVoiceIcon();
        downloadTip = rootView.findViewById(R.id.meteor_tip_download);
        downloadTip.setVisibility(View.GONE);
        maskView = rootView.findViewById(R.id.reward_mask);
        closeButton = rootView.findViewById(R.id.meteor_close);
        closeButton.setOnClickListener(BaseVideoFragment.this);

        animContainer = rootView.findViewById(R.id.meteor_anim_container);
        // Checked again because finishing the activity in onCreate does not stop this callback,
        // and adData may still be null here.
        if (adData != null) {
            if (adData.getAppInfo() != null) {
                ImageLoader.with(AppContext.get())
                        .load(adData.getAppInfo().getIconUrl())
                        .into(rewardCardImage);
                cardTitle.setText(adData.getAppInfo().getName());
            }
            if (adData.getDescription() != null) {
                cardSummary.setText(adData.getDescription().getText());
            }
            cardLogo.setImageResource(R.mipmap.meteor_logo);
            updateSubmitText();

            // The animation controller exists only when AdUtils.shouldShowAnim allows it; its
            // clicks go through CardClickListener.
            boolean showLandingPage = AdUtils.shouldShowAnim(adData);
            if (showLandingPage) {
                animContainer.setVisibility(View.VISIBLE);
                animController = new AnimController(animContainer, adData, new CardClickListener(BaseVideoFragment.this));
            }

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reads the arguments and, when no ad data results, reports failure 2002 to the session and
     * finishes the host activity.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdStringUtils.decode("");
        AdStringUtils.decode("");
        Bundle args = getArguments();
        if (args != null) {
            // Argument keys come from AdStringUtils.decode; a missing key yields an empty string.
            placementId = args.getString(AdStringUtils.decode(""), "");
            String dataJson = args.getString(AdStringUtils.decode(""), "");
            if (!TextUtils.isEmpty(dataJson)) {
                try {
                    // Any parse exception is swallowed and leaves adData null, which triggers the
                    // failure path below.
                    adData = AdUtils.parseAdData(new JSONObject(dataJson), false);
                } catch (Exception ignored) {
                }
            }
            String adSessionId = args.getString(AdStringUtils.decode(""), "");
            // The session is looked up by id in the shared factory and may come back null.
            adSession = (AdSession) AdSessionFactory.getInstance().findSession(adSessionId);
        }

        // Missing arguments, empty JSON and a parse error all end here.
        if (adData == null) {
            if (adSession != null) {
                adSession.onAdFailed(2002, AdStringUtils.decode(""));
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            for (int i = 0; i < 10; i++) {}
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Inflates the layout from getLayoutId and keeps it in rootView for onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return rootView;
    }

    /**
     * Tells the session the ad closed each time the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adSession != null) {
            adSession.onAdClosed();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Pauses the card animation, if there is one, and reports the pause to the analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        if (animController != null) {
            animController.pause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Resumes the card animation, if there is one, and reports the resume.
     */
    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        if (animController != null) {
            animController.resume(true);
        }
        FragmentTrackHelper.trackFragmentResume(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Routes clicks on the card, skip, voice and close views, then reports every click to the
     * analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The clicked view id itself is passed to reportEvent as the monitor id.
        if (viewId == R.id.reward_card ||
                viewId == R.id.reward_card_submit ||
                viewId == R.id.reward_land ||
                viewId == R.id.app_download) {
            AdStringUtils.decode("");
            AdStringUtils.decode("");
            reportEvent(viewId);
        } else if (viewId == R.id.meteor_duration_skip) {
            AdStringUtils.decode("");
            AdStringUtils.decode("");
            // Skipping stops playback, shows the end card in state 2 and notifies the session.
            if (videoFragment != null) {
                videoFragment.stopPlay();
            }
            showRewardCard(2);
            if (adSession != null) {
                adSession.onSkip();
            }
        } else if (viewId == R.id.reward_voice) {
            AdStringUtils.decode("");
            AdStringUtils.decode("");
            // Flips the sound flag, and updateVoiceIcon applies it to the icon and volume.
            isSoundOn.set(!isSoundOn.get());
            updateVoiceIcon();
        } else if (viewId == R.id.meteor_close) {
            // Close only finishes the host activity; the session's close callback comes from
            // onDestroyView.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            for (int i = 0; i < 10; i++) {}
        } else {
            AdStringUtils.decode("");
            AdStringUtils.decode("");
            // Any other view id is reported as a click with its own id.
            reportEvent(viewId);
        }
        // Runs after every branch, including close.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Forwards hidden changes to the analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Forwards view creation to the analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Forwards visibility hints to the analytics helper.
     */
    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}

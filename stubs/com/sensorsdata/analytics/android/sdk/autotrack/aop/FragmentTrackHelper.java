// Stand-in for the SensorsData analytics SDK's fragment tracking (not served): each fragment event
// is recorded locally in SensorsDataAutoTrackHelper.trackedEvents; nothing is sent.
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class FragmentTrackHelper {
    private static void record(String event, Object fragment) {
        SensorsDataAutoTrackHelper.trackedEvents.add(event + " " + fragment.getClass().getName());
    }

    public static void trackFragmentPause(Object fragment) {
        record("pause", fragment);
    }

    public static void trackFragmentResume(Object fragment) {
        record("resume", fragment);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        record(hidden ? "hidden" : "shown", fragment);
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
        record("viewCreated", fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        record(isVisibleToUser ? "visible" : "invisible", fragment);
    }
}

// Stand-in for the SensorsData analytics SDK's auto-track helper (not served): each tracked event
// is recorded locally in trackedEvents; nothing is sent.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAutoTrackHelper {
    public static final List<Object> trackedEvents = new CopyOnWriteArrayList<>();

    public static void trackViewOnClick(View view) {
        trackedEvents.add(view);
    }
}

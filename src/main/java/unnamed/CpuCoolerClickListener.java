/*
 * One shared click handler that opens the CPU cooler page, records that the function was used, and
 * then reports the click to the Sensors Data auto-track helper.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CpuCoolerClickListener implements View.OnClickListener {
    /**
     * Single shared instance; the listener holds no state, so one object can serve any number of
     * views.
     */
    public static final CpuCoolerClickListener INSTANCE = new CpuCoolerClickListener();

    @Override
    public final void onClick(View view) {
        ActivityLauncher.launch(PageIds.CPU_COOLER, "", true, true, false);
        FunctionRecorder.record();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

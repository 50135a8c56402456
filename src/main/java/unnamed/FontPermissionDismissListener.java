/*
 * Click listener for a FontPermissionDialog button. It tells the dialog's callback that the user
 * cancelled, if a callback is set, then dismisses the dialog and passes the click to the Sensors
 * Data tracking helper.
 */
package unnamed;

import android.view.View;

import com.lorvaria.base.utils.magnify.dialog.FontPermissionDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class FontPermissionDismissListener implements View.OnClickListener {

    public final FontPermissionDialog dialog;

    public FontPermissionDismissListener(FontPermissionDialog fontPermissionDialog) {
        this.dialog = fontPermissionDialog;
    }

    @Override
    public final void onClick(View view) {
        int classInit = FontPermissionDialog.classInitTrigger;
        KotlinIntrinsics.checkNotNullParameter(dialog, "this$0");
        FontPermissionDialog.Callback callback = dialog.callback;
        // With no callback set, the click only closes the dialog.
        if (callback != null) {
            callback.onCancel();
        }
        // Dismissing while allowing state loss avoids the exception a plain dismiss throws after
        // the host's state has been saved.
        dialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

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
        FontPermissionDialog fontPermissionDialog = this.dialog;
        int classInit = FontPermissionDialog.classInitTrigger;
        KotlinIntrinsics.checkNotNullParameter(fontPermissionDialog, "this$0");
        FontPermissionDialog.Callback callback = fontPermissionDialog.callback;
        if (callback != null) {
            callback.onCancel();
        }
        fontPermissionDialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

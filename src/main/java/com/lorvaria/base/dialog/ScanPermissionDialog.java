/*
 * Dialog built in code: a vertical layout with a fixed message and one button. Tapping the button
 * dismisses the dialog and then calls callback.onGranted.
 */
package com.lorvaria.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Explains that scanning needs the camera; its confirm button tells the callback. */
public class ScanPermissionDialog extends Dialog {
    public final Callback callback;
    public Button confirmButton;

    public interface Callback {
        void onGranted();
    }

    public ScanPermissionDialog(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getContext());
        message.setText("扫描需要使用相机权限");
        confirmButton = new Button(getContext());
        confirmButton.setText("去授权");
        // The dialog is dismissed before the callback runs, so the callback runs with this dialog
        // already closed. callback has no null check, so the constructor must be given one.
        confirmButton.setOnClickListener(v -> {
            dismiss();
            callback.onGranted();
        });
        layout.addView(message);
        layout.addView(confirmButton);
        setContentView(layout);
    }
}

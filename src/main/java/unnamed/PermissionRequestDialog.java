/*
 * Shows a dialog built in code with a message and two buttons; each button dismisses the dialog
 * and then calls its Listener method.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks the user to let the app request the storage permission. */
public class PermissionRequestDialog extends Dialog {
    public Listener listener;
    public Button confirmButton;
    public Button cancelButton;

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public PermissionRequestDialog(Activity activity) {
        super(activity);
    }

    /**
     * Must be set before the user can click, since both click handlers call the listener without a
     * null check.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are made here, so confirmButton and cancelButton stay null until the dialog is
        // first created.
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getContext());
        message.setText("清理需要使用存储权限");
        confirmButton = new Button(getContext());
        confirmButton.setText("去开启");
        confirmButton.setOnClickListener(v -> {
            // Dismissed before the callback, so the listener runs with the dialog already closing.
            dismiss();
            listener.onConfirm();
        });
        cancelButton = new Button(getContext());
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        layout.addView(message);
        layout.addView(confirmButton);
        layout.addView(cancelButton);
        setContentView(layout);
    }
}

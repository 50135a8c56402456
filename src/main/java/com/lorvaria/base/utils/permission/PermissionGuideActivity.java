/*
 * Shows an explanation text, asks for a list of runtime permissions and reports one combined
 * result. start stores the callback in a static field and launches the activity with the text and
 * permissions as extras. onCreate finishes at once if every permission is already held, and
 * otherwise requests them. onRequestPermissionsResult folds the answers into one boolean, and
 * finishWith hands it to the stored callback once and finishes.
 */
package com.lorvaria.base.utils.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import unnamed.PermissionCheck;

/** Shows why the permissions are needed, asks for them and tells the callback whether all were granted. */
public class PermissionGuideActivity extends FragmentActivity {
    public static final String EXTRA_TEXT = "text";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final int REQUEST_CODE = 0x501;
    /**
     * Static so the callback outlives the trip through an Intent. Only one request can be pending,
     * and a second start replaces the first callback.
     */
    public static Callback pendingCallback;

    public interface Callback {
        void onResult(boolean granted);
    }

    public static void start(FragmentActivity activity, String text, ArrayList<String> permissions, Callback callback) {
        pendingCallback = callback;
        activity.startActivity(new Intent(activity, PermissionGuideActivity.class)
                .putExtra(EXTRA_TEXT, text)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        setContentView(text);
        String[] permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS).toArray(new String[0]);
        if (PermissionCheck.hasPermissions(this, permissions)) {
            finishWith(true);
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result, which arrives when the request was interrupted, then
        // ANDs in each answer. For example, granted plus denied gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted);
    }

    public void finishWith(boolean granted) {
        // Read and then cleared, so the callback runs at most once even if finishWith is reached
        // again.
        Callback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(granted);
        }
        finish();
    }
}

/*
 * Opens ImageFolderActivity from the given activity with an explicit intent and no extras.
 */
package com.elravo.filemanager.activity;

import android.app.Activity;
import android.content.Intent;

/** The device's image folders. */
public class ImageFolderActivity extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ImageFolderActivity.class));
    }
}

package com.elravo.filemanager.activity;

import android.app.Activity;

/** The device's files of one kind (extra show_mimetype), or of one folder. */
public class MimeTypesActivity extends Activity {
}

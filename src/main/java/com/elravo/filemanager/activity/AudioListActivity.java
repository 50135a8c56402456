package com.elravo.filemanager.activity;

import android.app.Activity;

/** The device's audio files. */
public class AudioListActivity extends Activity {
}

package com.lorvaria.cleaner.view.dialog;

import android.app.Activity;

/** Tells the user that paying with WeChat needs WeChat installed. */
public class NoInstallWechatActivity extends Activity {
}

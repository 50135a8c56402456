package com.lorvaria.cleaner.view.dialog;

import android.app.Activity;

/** Tells the user that paying with Alipay needs Alipay installed. */
public class NoInstallZFBActivity extends Activity {
}

package com.lorvaria.cleaner.activity;

import android.app.Activity;

/** Shown after a VIP payment went through. */
public class PaySuccessActivity extends Activity {
}

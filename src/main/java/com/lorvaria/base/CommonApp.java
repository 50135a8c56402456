/*
 * Application that, at process start, records itself as the global instance and hands itself to
 * several static context holders. It then initialises the utility, ARouter routing and MMKV
 * storage libraries and starts the device-id provider.
 */
package com.lorvaria.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

import unnamed.AppContext;
import unnamed.AppContextHolder;
import unnamed.AppGlobals;
import unnamed.DeviceIdProvider;
import unnamed.PackageUtils;

public class CommonApp extends Application {
    public static CommonApp instance;

    public static CommonApp getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public Application getApplication() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisers below run; getInstance returns null until onCreate has run.
        instance = this;
        Utils.init(this);
        ARouter.init(this);
        AppGlobals.context = this;
        AppContext.context = this;
        PackageUtils.appContext = this;
        AppContextHolder.Holder.INSTANCE.context = this;
        MMKV.initialize(this);
        DeviceIdProvider.getInstance().start();
    }
}

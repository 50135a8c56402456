/*
 * RxJava observer for a single permission answer. True opens the camera scanner page through
 * ARouter with the scan type, and false stores a refusal flag in CacheUtils. Subscription, error
 * and completion are ignored.
 */
package com.lorvaria.cleaner.web;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import unnamed.AppConfigHelper;
import unnamed.CacheUtils;

/** Opens the scanner once the camera permission is granted; a refusal is remembered. */
public class ScanResultObserver implements Observer<Boolean> {
    public final String scanType;

    public ScanResultObserver(String scanType) {
        this.scanType = scanType;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        if (granted) {
            ARouter.getInstance().build("/scanner/ScanCameraActivity").withString("scanType", scanType).navigation();
        } else {
            // Only a refusal is written; a later grant does not clear the stored flag here.
            CacheUtils.putBoolean(AppConfigHelper.KEY_SCAN_PERMISSION_REFUSED, true);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

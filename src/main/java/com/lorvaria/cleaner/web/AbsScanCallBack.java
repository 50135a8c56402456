/*
 * Adapter for JunkScanEngine.ScanListener. The five callbacks here have empty bodies, so
 * subclasses override only the ones they need.
 */
package com.lorvaria.cleaner.web;

import unnamed.JunkScanEngine;

/** A scan listener whose callbacks do nothing until overridden. */
public abstract class AbsScanCallBack implements JunkScanEngine.ScanListener {
    @Override
    public void onTotalSizeAdded(long size) {
    }

    @Override
    public void onCheckedSizeAdded(long size) {
    }

    @Override
    public void onScanPath(String path) {
    }

    @Override
    public void onPushPackageCount(int count) {
    }

    @Override
    public void onScanFinish() {
    }
}

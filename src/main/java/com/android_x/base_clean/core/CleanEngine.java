package com.android_x.base_clean.core;

import android.content.Context;

import unnamed.JunkCleanScanner;
import unnamed.JunkScanEngine;

/** Entry point of the junk scan. */
public final class CleanEngine {
    public static final CleanEngine instance = new CleanEngine();

    public JunkCleanScanner scanner;

    /**
     * Creates a JunkCleanScanner for the callback and starts it; with reuseScanner the last scanner
     * scans again for the new callback. A null rangeIndex scans from range 0.
     */
    public synchronized JunkCleanScanner startScan(Context context, JunkScanEngine.ScanListener callback, Integer rangeIndex, boolean reuseScanner) {
        if (reuseScanner && scanner != null) {
            scanner.scanListener = callback;
            scanner.scanner.scanListener = callback;
        } else {
            scanner = new JunkCleanScanner(context, callback);
        }
        scanner.startScan(rangeIndex == null ? 0 : rangeIndex);
        return scanner;
    }
}

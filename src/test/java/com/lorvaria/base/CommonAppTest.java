/*
 * Checks under Robolectric that the application built from the manifest is the CommonApp
 * singleton, that getContext returns that same object, and that utilcode's Utils.getApp and
 * getApplication agree on it.
 */
package com.lorvaria.base;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonAppTest {

    @Test
    public void theManifestApplicationStartsAndHandsOutItsContext() {
        assertSame(RuntimeEnvironment.getApplication(), CommonApp.getInstance());
        assertSame(CommonApp.getInstance(), CommonApp.getInstance().getContext());
        assertSame(com.blankj.utilcode.util.Utils.getApp(), CommonApp.getInstance().getApplication());
    }
}

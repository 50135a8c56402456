/*
 * Calls five bridge methods in a row on a fresh activity, as the page would, and prints each
 * call's name with its answer. The read permission and a payment package are set up first so
 * startScan and the order get past their checks. Nothing is asserted: a latch counts the five
 * answers and the loop stops once all have arrived or after 100 rounds.
 */
package com.lorvaria.cleaner.web;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.CompletionHandler;

/** The README's example: the page's part, calling the bridge as its web page would and printing each answer. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeExample {

    /**
     * Each handler prints, then counts the latch down once per answer, so a call that answered
     * twice would end the wait early.
     */
    private static CompletionHandler<String> printing(String call, CountDownLatch answered) {
        return answer -> {
            System.out.println(call + " -> " + answer);
            answered.countDown();
        };
    }

    @Test
    public void aPageCallsTheBridge() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomWebInterface bridge = new CustomWebInterface(activity);
        // Five matches the five calls below; adding a call without raising it lets the wait end
        // before the last answer.
        CountDownLatch answered = new CountDownLatch(5);

        bridge.getDeviceName(null, printing("getDeviceName", answered));
        bridge.getStoragePercentage(null, printing("getStoragePercentage", answered));
        bridge.queryRecentFiles(null, printing("queryRecentFiles", answered));
        bridge.startScan(null, printing("startScan", answered));
        bridge.orderWithCommodity(new JSONObject("{\"num\":1,\"commodityId\":\"vip_month\",\"payMode\":1}"),
                printing("orderWithCommodity", answered));

        // Waits 50 ms at a time for at most 100 rounds, about 5 s, idling the main looper between
        // waits so answers posted there can run.
        for (int i = 0; i < 100 && !answered.await(50, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
    }
}

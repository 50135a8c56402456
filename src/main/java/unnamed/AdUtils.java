/*
 * Helpers for the ad pages and for reporting. They build URLs from baseUrl, parse and validate
 * reward-video ads, choose button text, and send clicks and events to an AdSession. They also keep
 * the cleaned-size total and send reports through ReportRequest using the context in AppGlobals.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Ad and report helpers. */
public final class AdUtils {
    /** The server that every URL starts from: this machine. */
    public static String baseUrl = "http://127.0.0.1:8080";
    /**
     * The key in the app's key-value store under which addSize keeps its running total.
     */
    public static final String KEY_CLEANED_SIZE = "cleaned_size";

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** Joins URL parts with single slashes; empty parts are left out. */
    public static String joinUrl(String... parts) {
        StringBuilder url = new StringBuilder();
        for (String part : parts) {
            if (part == null || part.isEmpty()) {
                continue;
            }
            if (url.length() > 0 && url.charAt(url.length() - 1) != '/') {
                url.append('/');
            }
            url.append(url.length() > 0 && part.startsWith("/") ? part.substring(1) : part);
        }
        return url.toString();
    }

    /** Adds to the total size that the app has cleaned. */
    public static void addSize(long size) {
        // A missing key counts as 0, so the first call stores size itself.
        PrefsStore.getMmkv().encode(KEY_CLEANED_SIZE, PrefsStore.getMmkv().getLong(KEY_CLEANED_SIZE, 0) + size);
    }

    public static SharedPreferences getPrefs(String name) {
        return AppGlobals.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void reportDuration(String key, long durationMillis) {
        new ReportRequest(AppGlobals.getContext()).sendReport(key, String.valueOf(durationMillis));
    }

    public static void reportFlag(String key, boolean flag) {
        new ReportRequest(AppGlobals.getContext()).sendReport(key, String.valueOf(flag));
    }

    /** The ad that a reward-video page shows, from the ad server's JSON. */
    public static AdData parseAdData(JSONObject json, boolean showAnim) {
        AdData adData = JSON.parseObject(json.toString(), AdData.class);
        // An ad with no video or an empty video url throws, and the message carries the JSON.
        if (adData.video == null || TextUtils.isEmpty(adData.video.url)) {
            throw new IllegalArgumentException("an ad without a video: " + json);
        }
        adData.showAnim |= showAnim;
        return adData;
    }

    /** The ad's own button text, else "立即下载" for an app and "查看详情" for anything else. */
    public static String getButtonText(AdData adData) {
        // A null ad gets empty text, which AnimController then shows on its card.
        if (adData == null) {
            return "";
        }
        if (!TextUtils.isEmpty(adData.buttonText)) {
            return adData.buttonText;
        }
        return adData.appInfo != null ? "立即下载" : "查看详情";
    }

    public static boolean shouldShowAnim(AdData adData) {
        return adData.showAnim;
    }

    public static ExtraInfoBuilder newExtraInfoBuilder() {
        return new ExtraInfoBuilder();
    }

    public static void trackEvent(int eventId, AdSession session, ExtraInfoProvider provider) {
        if (session != null) {
            // With no session, the event is dropped without asking the provider for its Bundle.
            session.trackEvent(eventId, provider.getExtraInfo());
        }
    }

    public static void onAdClick(AdSession session, AdData adData, String placementId, ExtraInfoProvider provider) {
        if (session != null) {
            Bundle extraInfo = provider.getExtraInfo();
            // The placement id is added to the provider's Bundle before the session records the
            // click.
            extraInfo.putString("placementId", placementId);
            session.onAdClicked(extraInfo);
        }
    }
}

/*
 * Caches a device fingerprint ID from the SmAntiFraud SDK and hands it to callers, asynchronously
 * when needed. start() loads the SDK's local ID. fetchDeviceId returns the cached ID while the
 * stored fetch time is under seven days old; otherwise it goes through requestServerId.
 * requestServerId registers one SDK server-ID callback and queues callers in pendingCallbacks
 * until notifyResults drains them. The static requesting flag keeps one request in flight, and a
 * delayed timeout plus a per-call completed flag let each fetchDeviceId caller be answered at most
 * once, by the server or by the timeout.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.ishumei.smantifraud.SmAntiFraud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备 ID 提供器
 * 负责从 SDK 获取设备指纹 ID，并进行缓存和服务器上报
 */
public class DeviceIdProvider {

    public static final String tagDeviceId = StringDecoder.decode("");
    public static final String tagServer = StringDecoder.decode("");
    public static final String tagSession = StringDecoder.decode("");
    public static final String keyDeviceId = StringDecoder.decode("");

    /**
     * 结果回调接口
     * 用于异步获取设备 ID 的结果
     */
    public interface ResultCallback {
        void onResult(String id);
    }

    /**
     * Callers waiting for the in-flight server request. A copy-on-write list lets notifyResults
     * remove entries while it iterates, and lets other threads add entries during that loop.
     */
    public static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();

    /**
     * In-memory ID; empty or null means it is not known yet. fetchDeviceId clears it when the
     * stored timestamp is stale, so that requestServerId will not return it.
     */
    public String deviceId;
    /**
     * True from the call that starts an SDK request until notifyResults resets it; getAndSet lets
     * only one racing caller start the request.
     */
    public static final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * 单例持有者（线程安全且延迟初始化）
     */
    public static final class InstanceHolder {
        public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
    }

    /**
     * 获取单例实例
     * 
     * @return DeviceIdProvider 实例
     */
    public static DeviceIdProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 启动设备 ID 提供器
     * 加载本地的设备 ID
     */
    public void start() {
        loadLocalDeviceId();
    }

    /**
     * 加载本地设备 ID
     * 从 SDK 读取设备 ID
     */
    private void loadLocalDeviceId() {
        // An ID is already known, from an earlier load or a server result, so the SDK is not asked
        // again.
        if (!TextUtils.isEmpty(deviceId)) {
            return;
        }
        SystemClock.elapsedRealtime();
        String loaded = SmAntiFraud.getDeviceId();
        StringDecoder.decode("");
        SystemClock.elapsedRealtime();
        StringDecoder.decode("");
        deviceId = loaded;
    }

    /**
     * 判断是否就绪并调用 SDK
     * 请求服务器 ID，如果请求中则加入等待队列
     * 
     * @param callback 结果回调
     */
    public final void requestServerId(@Nullable ResultCallback callback) {
        // A known ID short-circuits: the callback runs at once on the caller's thread and no SDK
        // request starts.
        if (!TextUtils.isEmpty(deviceId)) {
            if (callback != null) callback.onResult(deviceId);
            return;
        }
        // getAndSet both tests and claims the flag; a caller that loses only queues, and its
        // callback is served by the running request's notifyResults.
        if (requesting.getAndSet(true)) {
            if (callback != null) pendingCallbacks.add(callback);
            return;
        }
        // The caller that starts the request also queues its callback, so the first caller and
        // later waiters are all served by the same drain loop.
        if (callback != null) pendingCallbacks.add(callback);
        StringDecoder.decode("");
        // Start of the timed span whose length notifyResults reports.
        final long startTime = SystemClock.elapsedRealtime();
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String serverId) {
                String localDeviceId = PrefsStore.getMmkv().getString(PrefsStore.KEY_DEVICE_ID, "");
                // The server ID differs from the persisted one, or none is stored (the default is
                // ""): adopt it, notify waiters, persist the ID and timestamp, then POST it to the
                // server.
                if (!serverId.equals(localDeviceId)) {
                    deviceId = serverId;
                    // Waiters are notified before the preference writes and the upload, so they
                    // get the ID without waiting for them.
                    notifyResults(startTime, true);
                    PrefsStore.getMmkv().encode(PrefsStore.KEY_DEVICE_ID, serverId);
                    PrefsStore.getMmkv().encode(PrefsStore.KEY_DEVICE_ID_TIME, System.currentTimeMillis());

                    // 将服务器 deviceId 上报到服务器
                    ServiceApi srv = new ServiceApi(AppGlobals.getContext());
                    String fullUrl = srv.getUrl(StringDecoder.decode(""));

                    JSONObject payload = new JSONObject();
                    try {
                        payload.put(StringDecoder.decode(""), serverId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RequestConfig.Builder req = CommonRequest.builder(srv.context);
                    req.url = fullUrl;
                    req.requestData = payload;
                    req.method = Request.Method.POST;
                    // No listeners are set, so the response and any error of this upload are not
                    // handled.
                    req.successListener = null;
                    req.errorListener = null;
                    ((CommonRequest) req.build()).send();
                    return;
                }

                // The server ID matches the stored one: only the timestamp is rewritten, which
                // restarts the seven-day window checked in fetchDeviceId.
                StringDecoder.decode("");
                StringDecoder.decode("");
                deviceId = serverId;
                notifyResults(startTime, true);
                PrefsStore.getMmkv().encode(PrefsStore.KEY_DEVICE_ID_TIME, System.currentTimeMillis());
            }

            @Override
            public void onError(int errorCode) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // On an SDK error, the fallback runs through ThreadRunner. It takes the SDK's
                // local ID and notifies waiters with isServer false; errorCode is not used.
                ThreadRunner.run(() -> notifyFallback(startTime));
            }

            private void notifyFallback(long startTime) {
                deviceId = SmAntiFraud.getDeviceId();
                notifyResults(startTime, false);
            }
        });
    }

    /**
     * 通知所有等待结果的回调并上报耗时
     * 
     * @param startTime 开始时间（毫秒）
     * @param isServer  是否为服务器获取的结果
     */
    public final void notifyResults(long startTime, boolean isServer) {
        // Elapsed milliseconds since requestServerId recorded startTime, using the same monotonic
        // clock.
        long costMs = SystemClock.elapsedRealtime() - startTime;
        StringDecoder.decode("");
        StringDecoder.decode(isServer ? "" : "");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A CopyOnWriteArrayList iterator walks a snapshot, so removing cb inside the loop is
        // allowed and does not skip entries.
        for (ResultCallback cb : pendingCallbacks) {
            cb.onResult(deviceId);
            pendingCallbacks.remove(cb);
        }
        AdUtils.reportDuration(StringDecoder.decode(""), costMs);
        // Reset only after the drain, so a caller that arrives during the loop still sees a
        // request in flight and queues.
        requesting.set(false);
    }

    /**
     * 只回调一次的结果回调包装类
     */
    public static class OnceResultCallback implements ResultCallback {
        public final java.util.concurrent.atomic.AtomicBoolean called = new java.util.concurrent.atomic.AtomicBoolean(
                false);
        public final ResultCallback delegate;

        public OnceResultCallback(ResultCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(String id) {
            // compareAndSet lets only the first call through, for example when both the queue
            // drain and the timeout call this wrapper.
            if (called.compareAndSet(false, true)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                delegate.onResult(id);
            }
        }
    }

    /**
     * 对外提供：获取 deviceId（可能异步）
     * 优先使用缓存的 deviceId，如果缓存无效则从服务器获取
     * 
     * @param callback 结果回调
     */
    public void fetchDeviceId(ResultCallback callback) {
        StringDecoder.decode("");
        String cached = deviceId;
        boolean hasCache = !TextUtils.isEmpty(cached);

        // A default of 0 when no time was ever stored makes the age equal the current time, so the
        // cache counts as invalid.
        long lastFetchTime = PrefsStore.getMmkv().getLong(PrefsStore.KEY_DEVICE_ID_TIME, 0);
        // 7*24*60*60*1000 is 604,800,000 ms, which fits in an int. For example, a fetch 3 days ago
        // is 259,200,000 ms old, which is less than the limit, so the cache is valid.
        boolean cacheValid = (System.currentTimeMillis() - lastFetchTime) < 7 * 24 * 60 * 60 * 1000;
        if (!cacheValid) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Stale: the field is cleared so requestServerId starts a real request, while the
            // local cached still holds the old value for the timeout fallback.
            deviceId = null;
        }

        // Both conditions are needed; an ID with an expired timestamp still goes to the server.
        if (hasCache && cacheValid) {
            StringDecoder.decode("");
            AdUtils.reportFlag(StringDecoder.decode(""), true);
            callback.onResult(cached);
            return;
        }

        // Shared by the server path and the timeout of this one call, so only the first of them
        // delivers.
        final java.util.concurrent.atomic.AtomicBoolean completed = new java.util.concurrent.atomic.AtomicBoolean(false);

        ResultCallback finalCallback;
        // A request is already running: a once-only wrapper is queued directly. The drain calls it
        // without going through deliverResult, and the wrapper blocks a second delivery from the
        // timeout.
        if (requesting.get()) {
            StringDecoder.decode("");
            finalCallback = new OnceResultCallback(callback);
            pendingCallbacks.add(finalCallback);
        } else {
            finalCallback = callback;
            StringDecoder.decode("");
            requestServerId(new ResultCallback() {
                @Override
                public void onResult(String id) {
                    deliverResult(callback, completed, id, true);
                }
            });
        }

        // 加入超时回调：超时后直接返回当前的 deviceId，还没有时返回过期的缓存
        long timeout = PrefsStore.getDeviceIdTimeout();
        // The timeout always fires; if the server answered first, completed is already set and
        // this does nothing. It prefers the current deviceId and falls back to the stale cached
        // value, which may itself be null or empty.
        ThreadRunner.runDelayed(() -> deliverResult(finalCallback, completed, TextUtils.isEmpty(deviceId) ? cached : deviceId, false), timeout);
    }

    /**
     * 统一的结果分发器，保证回调只发生一次
     * 
     * @param callback    结果回调
     * @param completed   是否已完成
     * @param id          设备 ID
     * @param isServer    是否为服务器获取的结果
     */
    public final void deliverResult(@Nullable ResultCallback callback,
            final java.util.concurrent.atomic.AtomicBoolean completed,
            String id, boolean isServer) {
        // The first of the server path and the timeout wins; the later one returns here.
        if (completed.getAndSet(true)) {
            return;
        }
        if (callback != null) {
            callback.onResult(id);
        }

        // The flag reflects the deviceId field at delivery time, not the id argument.
        AdUtils.reportFlag(StringDecoder.decode(""), !TextUtils.isEmpty(deviceId));
        StringDecoder.decode("");
        StringDecoder.decode(isServer ? "" : "");
    }
}

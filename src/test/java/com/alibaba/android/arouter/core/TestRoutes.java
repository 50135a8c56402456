package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The route table that ARouter's annotation processor would generate for the app's other modules:
 * the interceptor service and the pages that a test opens.
 */
public final class TestRoutes {
    public static final String INTERCEPTOR_PATH = "/arouter/service/interceptor";

    public static void register(String path, Class<?> activity) throws Exception {
        // ARouter initialises once per JVM; Robolectric makes a new Application for each test
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        if (!Warehouse.routes.containsKey(INTERCEPTOR_PATH)) {
            Warehouse.routes.put(INTERCEPTOR_PATH, RouteMeta.build(RouteType.PROVIDER, InterceptorServiceImpl.class,
                    INTERCEPTOR_PATH, "arouter", -1, Integer.MIN_VALUE));
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        }
        Warehouse.routes.put(path, RouteMeta.build(RouteType.ACTIVITY, activity, path,
                path.substring(1, path.indexOf('/', 1)), -1, Integer.MIN_VALUE));
    }

    /** ARouter may hand a navigation to its thread pool before it posts to the main thread: waits for it. */
    public static Intent awaitStartedActivity(Application app) throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(app).getNextStartedActivity();
    }
}

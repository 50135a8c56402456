/*
 * Checks three UI pieces: the CPU cooler click listener's page start, use record and click
 * tracking; JunkCleanAnimationRunner telling its view's listener once; and the font permission
 * dialog's cancel path, which calls its callback and removes the dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.TestRoutes;
import com.lorvaria.base.utils.magnify.dialog.FontPermissionDialog;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.view.NewJunkCleanLottieView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CleanerUiTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cpuCoolerClickOpensThePageRecordsTheUseAndTracksTheClick() throws Exception {
        // Routing the CPU cooler page to a plain Activity lets the start be read back from
        // TestRoutes.
        TestRoutes.register(PageIds.CPU_COOLER, Activity.class);
        View view = new View(app);
        // Taken before the click, so the recorded last-use time must be at least this value.
        long before = System.currentTimeMillis();
        CpuCoolerClickListener.INSTANCE.onClick(view);

        Intent started = TestRoutes.awaitStartedActivity(app);
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra(ActivityLauncher.KEY_FROM));
        assertTrue(started.getBooleanExtra(ActivityLauncher.KEY_SHOW_AD, false));
        assertTrue(started.getBooleanExtra(ActivityLauncher.KEY_SHOW_RESULT, false));
        // Reading with a default of true means a missing extra fails here; the extra must be
        // present and false.
        assertTrue(!started.getBooleanExtra(ActivityLauncher.KEY_FROM_NOTIFICATION, true));
        assertTrue(PrefsStore.getMmkv().getLong(FunctionRecorder.KEY_CPU_COOLER_LAST_USE, 0) >= before);
        // The tracking helper is expected to have recorded the clicked view itself.
        assertTrue(SensorsDataAutoTrackHelper.trackedEvents.contains(view));
    }

    @Test
    public void theAnimationRunnerTellsTheViewsListener() {
        NewJunkCleanLottieView view = new NewJunkCleanLottieView(app);
        AtomicInteger finished = new AtomicInteger();
        view.listener = finished::incrementAndGet;
        // The listener field is set directly and checked right after run() returns, so exactly one
        // call must happen inside run().
        new JunkCleanAnimationRunner(view).run();
        assertEquals(1, finished.get());
    }

    @Test
    public void fontPermissionCancelTellsTheCallbackAndDismisses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FontPermissionDialog dialog = new FontPermissionDialog();
        AtomicInteger cancelled = new AtomicInteger();
        dialog.callback = cancelled::incrementAndGet;
        dialog.show(activity.getSupportFragmentManager(), "font");
        // Idling lets the fragment transaction commit, so getView returns the dialog's view before
        // it is clicked.
        ShadowLooper.idleMainLooper();

        // A click on the dialog's root view counts as cancel; after idling, the dismissed dialog
        // is no longer found under its tag.
        dialog.getView().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, cancelled.get());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("font"));
    }
}

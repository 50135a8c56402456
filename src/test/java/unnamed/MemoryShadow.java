package unnamed;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.util.ReflectionHelpers;

/** The device's per-process memory, which Robolectric's ActivityManager does not report: PSS in KB by pid. */
@Implements(ActivityManager.class)
public class MemoryShadow extends ShadowActivityManager {
    public static final Map<Integer, Integer> pssByPid = new HashMap<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            ReflectionHelpers.setField(infos[i], "dalvikPss", pssByPid.getOrDefault(pids[i], 0));
        }
        return infos;
    }
}

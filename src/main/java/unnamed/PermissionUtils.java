/*
 * Converts permission arrays to lists and collects the permissions not yet granted into a JSON
 * array.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    public static List<String> toList(String[] permissions) {
        // The list is fixed-size and backed by the array, so writes go through to it.
        return Arrays.asList(permissions);
    }

    /** The permissions of the list that are not granted. */
    public static JSONArray deniedPermissions(Context context, List<String> permissions) {
        // Keeps input order; an empty array means all are granted.
        JSONArray denied = new JSONArray();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.put(permission);
            }
        }
        return denied;
    }
}

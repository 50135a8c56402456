/*
 * Answers a runtime permission request as an Observable of one boolean. If all permissions are
 * already held it emits true at once; otherwise it finds or attaches a view-less RequestFragment
 * under TAG, gives it a fresh subject and asks through it, and the fragment's result callback
 * emits whether all were granted and then completes.
 */
package unnamed;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** Requests permissions for an activity through a fragment without a view; answers whether all were granted. */
public class PermissionHelper {
    public static final String TAG = "PermissionHelper";
    public static final int REQUEST_CODE = 0x502;

    public final FragmentActivity activity;

    public PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        if (PermissionCheck.hasPermissions(activity, permissions)) {
            return Observable.just(true);
        }
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment right away, because requestPermissions below needs
            // an attached fragment.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        // A PublishSubject does not replay, so the returned Observable must be subscribed before
        // the user answers.
        fragment.result = PublishSubject.create();
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.result;
    }

    public static class RequestFragment extends Fragment {
        public PublishSubject<Boolean> result;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An empty result, as when the request is cancelled, counts as not granted; results
            // {GRANTED, DENIED} also give false.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}

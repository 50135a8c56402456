package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.elravo.filemanager.activity.MimeTypesActivity;
import com.zp.z_file.content.ZFileBean;

import java.util.List;

/** Opens the file manager on all files; the files chosen there go to the callback. */
public class FileManagerStarter {
    public static Callback resultCallback;

    public final Activity activity;

    public interface Callback {
        void onResult(List<ZFileBean> files);
    }

    public FileManagerStarter(Activity activity) {
        this.activity = activity;
    }

    public void start(Callback callback) {
        resultCallback = callback;
        activity.startActivity(new Intent(activity, MimeTypesActivity.class).putExtra("show_mimetype", "all"));
    }
}

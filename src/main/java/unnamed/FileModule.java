package unnamed;

import android.app.Activity;

import com.elravo.filemanager.activity.MimeTypesActivity;

/** The file manager module and the screens it opens. */
public final class FileModule {
    public static final FileModule INSTANCE = new FileModule();

    public final Config config = new Config();

    public static FileModule instance() {
        return INSTANCE;
    }

    public Config config() {
        return config;
    }

    public static final class Config {
        /** The files of one folder. */
        public Class<? extends Activity> folderActivity() {
            return MimeTypesActivity.class;
        }

        /** The recently changed files. */
        public Class<? extends Activity> recentActivity() {
            return MimeTypesActivity.class;
        }
    }
}

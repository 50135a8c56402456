package unnamed;

import android.content.Context;
import android.provider.MediaStore;

/** Finds the device's images with the given extensions in MediaStore. */
public class ImageZFileAsync extends MediaZFileAsync {
    public ImageZFileAsync(Context context, Callback callback) {
        super(context, "", callback, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}

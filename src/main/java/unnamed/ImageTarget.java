/*
 * Callback contract for receiving a loaded image of type R. It stores the current Request, hands
 * its size to SizeReadyCallback registrations that can later be removed, and receives placeholder,
 * failure, ready and cleared notifications.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageTarget<R> extends Target {
  void removeCallback(@NonNull SizeReadyCallback cb);

  @Nullable
  Request getRequest();

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

  void setRequest(@Nullable Request request);

  void getSize(@NonNull SizeReadyCallback cb);

  void onLoadStarted(@Nullable Drawable placeholderDrawable);

  void onLoadCleared(@Nullable Drawable placeholderDrawable);
}

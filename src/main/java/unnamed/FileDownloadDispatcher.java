/*
 * Process-wide facade over a download manager. The singleton in InstanceHolder picks a concrete or
 * fallback FileDownloadManager from an app configuration flag, and every interface method forwards
 * unchanged to that delegate. The choice is made once, in the private constructor, so changing the
 * flag after the first access to INSTANCE has no effect.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.model.FileDownloadHeader;

public class FileDownloadDispatcher implements FileDownloadManager {

  /**
   * Holder idiom: INSTANCE is built the first time InstanceHolder is initialized, and JVM class
   * initialization runs that construction once, even across threads.
   */
  public static final class InstanceHolder {
    public static final FileDownloadDispatcher INSTANCE = new FileDownloadDispatcher();
  }

  public final FileDownloadManager delegate;

  private FileDownloadDispatcher() {
    // A true flag selects ConcreteDownloadManager and false selects FallbackDownloadManager. The
    // delegate is final, so this choice is fixed for the singleton's lifetime.
    final boolean v = AppConfig.Holder.INSTANCE.useConcreteManager;

    if (v) {
      delegate = new ConcreteDownloadManager();
    } else {
      delegate = new FallbackDownloadManager();
    }
  }

  @Override
  public byte getStatus(int id) {
    return delegate.getStatus(id);
  }

  @Override
  public boolean isConnected() {
    return delegate.isConnected();
  }

  @Override
  public void init(Context context) {
    delegate.init(context);
  }

  @Override
  public boolean startDownload(String url, String path, boolean isAsync, int callbackProgressTimes, int callbackProgressMinIntervalMillis, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) {
    // All nine arguments pass through in the same order, and the delegate's return value is
    // returned unchanged.
    return delegate.startDownload(url, path, isAsync, callbackProgressTimes, callbackProgressMinIntervalMillis, autoRetryTimes, forceReDownload, header, isWifiRequired);
  }

  @Override
  public boolean isRunning() {
    return delegate.isRunning();
  }

  @Override
  public boolean pause(int id) {
    return delegate.pause(id);
  }

  @Override
  public void stopForeground(boolean isRemoveNotification) {
    delegate.stopForeground(isRemoveNotification);
  }
}

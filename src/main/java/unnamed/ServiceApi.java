/*
 * Builds service URLs by joining a path onto the base URL from AdUtils.
 */
package unnamed;

import android.content.Context;

public class ServiceApi {
    public final Context context;

    public ServiceApi(Context context) {
        this.context = context;
    }

    public String getUrl(String path) {
        return AdUtils.joinUrl(AdUtils.getBaseUrl(), path);
    }
}

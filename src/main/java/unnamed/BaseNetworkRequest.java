/*
 * Base for requests tagged by their subclass; newRequestBuilder starts a NetworkRequest builder
 * with that tag.
 */
package unnamed;

import android.content.Context;

public abstract class BaseNetworkRequest {
    public final Context context;

    public BaseNetworkRequest(Context context) {
        this.context = context;
    }

    public abstract String getRequestTag();

    public NetworkRequest.Builder newRequestBuilder() {
        return new NetworkRequest.Builder(context, getRequestTag());
    }
}

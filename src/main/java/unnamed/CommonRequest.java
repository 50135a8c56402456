/*
 * Sends a request built from RequestConfig's fields by copying them into a NetworkRequest builder
 * with no tag and executing it.
 */
package unnamed;

import android.content.Context;

/** A request described by a RequestConfig; send() hands it on to NetworkRequest. */
public class CommonRequest extends RequestConfig {

    public CommonRequest(Builder builder) {
        super(builder);
    }

    public static RequestConfig.Builder builder(Context context) {
        return new RequestConfig.Builder(context);
    }

    public void send() {
        // The tag is null here, unlike BaseNetworkRequest subclasses, which pass their own tag.
        new NetworkRequest.Builder(context, null)
                .setUrl(url)
                .setRequestData(requestData)
                .setMethod(method)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .build()
                .execute();
    }
}

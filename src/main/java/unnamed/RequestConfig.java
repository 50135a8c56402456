/*
 * Holds request settings copied once from a mutable Builder, so later builder changes do not reach
 * a built config. Builder.build returns a CommonRequest made from the builder, typed as
 * RequestConfig.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class RequestConfig {
    public final Context context;
    public final String url;
    public final JSONObject requestData;
    public final int method;
    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    public RequestConfig(Builder builder) {
        context = builder.context;
        url = builder.url;
        requestData = builder.requestData;
        method = builder.method;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    public static class Builder {
        public final Context context;
        public String url;
        public JSONObject requestData;
        /**
         * Left at 0 when never assigned.
         */
        public int method;
        public Response.Listener successListener;
        public Response.ErrorListener errorListener;

        public Builder(Context context) {
            this.context = context;
        }

        public RequestConfig build() {
            // The built object is this CommonRequest subclass, so its own behaviour applies behind
            // the RequestConfig type.
            return new CommonRequest(this);
        }
    }
}

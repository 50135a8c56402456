/*
 * Sends one JSON request through Volley using settings gathered in a Builder. Callers chain the
 * setters, call build, then execute; execute reads the builder's fields at that moment, so
 * changing the builder afterwards affects only later executions. All requests share one lazily
 * created RequestQueue, and errors reach the caller through a ConditionalErrorListener that is
 * also given the success listener.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/** Sends a JSON request through Volley. */
public class NetworkRequest {
    /**
     * Null until the first getRequestQueue call, then shared by every request in the process.
     */
    public static RequestQueue requestQueue;

    public final Builder builder;

    public NetworkRequest(Builder builder) {
        this.builder = builder;
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Built from the application context so the shared queue keeps no reference to an
            // activity passed as the builder's context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        JsonObjectRequest request = new JsonObjectRequest(builder.method, builder.url, builder.requestData,
                builder.successListener, new ConditionalErrorListener(builder.successListener, builder.errorListener));
        // The builder's tag lets every request queued with it be cancelled together through
        // Volley's cancelAll.
        request.setTag(builder.tag);
        getRequestQueue(builder.context).add(request);
    }

    public static class Builder {
        public final Context context;
        public final String tag;
        public String url;
        public JSONObject requestData;
        /**
         * Stays 0, which is Volley's Request.Method.GET, when setMethod is never called.
         */
        public int method;
        public Response.Listener successListener;
        public Response.ErrorListener errorListener;

        public Builder(Context context, String tag) {
            this.context = context;
            this.tag = tag;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRequestData(JSONObject requestData) {
            this.requestData = requestData;
            return this;
        }

        public Builder setSuccessListener(Response.Listener successListener) {
            this.successListener = successListener;
            return this;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public NetworkRequest build() {
            return new NetworkRequest(this);
        }
    }
}

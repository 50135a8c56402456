/*
 * Passes Volley error callbacks on to the wrapped error listener, but only when a success listener
 * was also given; if the success listener is null, the error is dropped without any call.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ConditionalErrorListener implements Response.ErrorListener {

    public final Response.Listener successListener;
    public final Response.ErrorListener errorListener;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The check is on successListener, not on errorListener, so whether errorListener hears
        // about errors depends on the first constructor argument.
        if(successListener != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            error.getMessage();
            errorListener.onErrorResponse(error);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Either argument may be null; the pair is fixed at construction.
     */
    public ConditionalErrorListener(Response.Listener listener, Response.ErrorListener errorListener) {
        this.successListener = listener;
        this.errorListener = errorListener;
    }
}

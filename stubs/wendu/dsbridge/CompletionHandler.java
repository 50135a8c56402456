// Stand-in for DSBridge's CompletionHandler (not served): how a @JavascriptInterface method answers
// the page that called it.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}

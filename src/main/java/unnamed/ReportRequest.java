/*
 * Sends one key/value report as a JSON POST to a URL joined from the ad base URL and a fixed path.
 * The request is built with newRequestBuilder from BaseNetworkRequest, which tags it by
 * getRequestTag. The success and error listeners take no action on the result, so the caller
 * learns nothing about the outcome.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 上报接口请求类
 * 负责将数据上报到服务器
 */
public class ReportRequest extends BaseNetworkRequest {
    public static final String tagReportUrl;
    public static final String tagReportKey;
    public static final String tagReportPath;

    static {
        StringDecoder.decode("");
        tagReportUrl = StringDecoder.decode("");
        tagReportKey = StringDecoder.decode("");
        tagReportPath = StringDecoder.decode("");
    }

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public ReportRequest(Context context) {
        super(context);
    }

    /**
     * 获取请求标签
     * 
     * @return 请求标签字符串
     */
    @Override
    public String getRequestTag() {
        return StringDecoder.decode("");
    }

    /**
     * 发送上报请求
     * 
     * @param key   上报的键
     * @param value 上报的值
     */
    public void sendReport(String key, String value) {
        // The URL is the base URL, then a decoded segment, then tagReportPath, joined by AdUtils.
        String reportUrl = AdUtils.joinUrl(AdUtils.getBaseUrl(),
                StringDecoder.decode(""), tagReportPath);
        JSONObject requestData = new JSONObject();
        try {
            requestData.put(StringDecoder.decode(""), key);
            requestData.put(StringDecoder.decode(""), value);
        } catch (Exception ignored) {
        }
        NetworkRequest.Builder builder = newRequestBuilder();
        builder.setUrl(reportUrl);
        builder.setRequestData(requestData);
        builder.setSuccessListener(new Response.Listener() {
            /**
             * 响应成功
             * @param response 响应数据
             */
            @Override
            public void onResponse(Object response) {
                // The cast expects a JSONObject response.
                JSONObject responseJson = (JSONObject) response;
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        });
        builder.setErrorListener(new Response.ErrorListener() {
            /**
             * 响应失败
             * @param error 错误信息
             */
            @Override
            public void onErrorResponse(VolleyError error) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        // 1 is Volley's Request.Method.POST.
        builder.setMethod(1);
        // Build and execute happen in one step; no handle to the request is kept, so it cannot be
        // cancelled from here.
        builder.build().execute();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}

/*
 * Turns purchase calls into PaymentGateway orders with a channel string and adapts the gateway's
 * paid and unpaid callbacks into the caller's success and failure callbacks. One shared instance
 * is reached through INSTANCE or instance(). launchPage stands apart from ordering: it reads a
 * page URL and title from JSON and opens them in a web activity.
 */
package unnamed;

import android.app.Activity;

import com.cyridor.yun.common.base.services.function.FunctionInnerBuy;
import com.lorvaria.base.web.OnlineCustomerServiceWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import billing.PaymentGateway;

/** Orders commodities through the payment service and opens its pages. */
public class PayService {
    public static final PayService INSTANCE = new PayService();
    /**
     * Channel codes for orderWithCommodity's channelType argument.
     */
    public static final int CHANNEL_WECHAT = 1;
    public static final int CHANNEL_ALIPAY = 2;

    public interface Callback<T> {
        void onResult(T result);
    }

    public static PayService instance() {
        return INSTANCE;
    }

    /** Opens the payment service's page that the JSON names (param.htmlUrl) in a web container. */
    public static void launchPage(Activity activity, String json) {
        JSONObject param = null;
        try {
            param = new JSONObject(json).optJSONObject("param");
        } catch (Exception e) {
            // A parse failure is logged and leaves param null, so no page opens.
            AdLog.logThrowable(e);
        }
        // optString gives an empty string for a missing key, so a JSON without htmlUrl opens
        // nothing.
        if (activity != null && param != null && !param.optString("htmlUrl").isEmpty()) {
            OnlineCustomerServiceWebViewActivity.start(activity, param.optString("htmlUrl"), param.optString("title"));
        }
    }

    public void orderWithCommodity(Activity activity, int channelType, FunctionInnerBuy.OrderConfig config,
                                   Callback<FunctionInnerBuy.OrderResult> success, Callback<CommodityResult> failure) {
        // Any channelType other than CHANNEL_ALIPAY, unknown values included, uses the same
        // channel as the overload without a channel type.
        order(channelType == CHANNEL_ALIPAY ? "alipay" : "wechat", config, success, failure);
    }

    public void orderWithCommodity(FunctionInnerBuy.OrderConfig config, Callback<FunctionInnerBuy.OrderResult> success,
                                   Callback<CommodityResult> failure) {
        order("wechat", config, success, failure);
    }

    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig config, Callback<FunctionInnerBuy.OrderResult> success,
                                           Callback<CommodityResult> failure) {
        order("alipay_subscribe", config, success, failure);
    }

    public void queryCommodityList(Callback<JSONArray> success, Callback<CommodityResult> failure) {
        // Answers at once, on the caller's thread, with the gateway's commodity list.
        success.onResult(PaymentGateway.commodities());
    }

    public void order(String channel, FunctionInnerBuy.OrderConfig config, Callback<FunctionInnerBuy.OrderResult> success,
                      Callback<CommodityResult> failure) {
        PaymentGateway.order(channel, config.commodityID, config.commodityNum, new PaymentGateway.Callback() {
            @Override
            public void onPaid(String orderId) {
                // The id and count echoed back are the ones from config, paired with the gateway's
                // order id.
                success.onResult(new FunctionInnerBuy.OrderResult(orderId, config.commodityID, config.commodityNum));
            }

            @Override
            public void onUnpaid(int code, String message) {
                failure.onResult(new CommodityResult(code, message));
            }
        });
    }
}

// Stand-in for the payment service (the WeChat Pay and Alipay ordering and its commodity
// catalogue), which can't be had here. Every order answers unpaid; only a test's own call to
// approveOrdersForTest makes orders succeed. The catalogue offers nothing.
package billing;

import org.json.JSONArray;

import java.util.UUID;

public final class PaymentGateway {
    public static final int CODE_UNPAID = -2;

    private static boolean approveOrders;

    public interface Callback {
        void onPaid(String orderId);

        void onUnpaid(int code, String message);
    }

    public static void approveOrdersForTest(boolean approve) {
        approveOrders = approve;
    }

    public static void order(String channel, String commodityId, int num, Callback callback) {
        if (approveOrders) {
            callback.onPaid(channel + "-" + UUID.randomUUID());
        } else {
            callback.onUnpaid(CODE_UNPAID, "支付未完成");
        }
    }

    public static JSONArray commodities() {
        return new JSONArray();
    }
}

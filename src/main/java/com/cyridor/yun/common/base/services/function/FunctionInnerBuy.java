/*
 * Two data holders for an in-app purchase: a mutable OrderConfig naming a commodity and a count,
 * and an immutable OrderResult carrying an order id, commodity id and count.
 */
package com.cyridor.yun.common.base.services.function;

/** The in-app purchase: what is ordered and what a paid order returns. */
public class FunctionInnerBuy {
    public static class OrderConfig {
        public int commodityNum;
        public String commodityID;

        public void setCommodityNum(int commodityNum) {
            this.commodityNum = commodityNum;
        }

        public void setCommodityID(String commodityID) {
            this.commodityID = commodityID;
        }
    }

    /**
     * All fields are final, so a result cannot change once it is built.
     */
    public static class OrderResult {
        public final String orderId;
        public final String commodityId;
        public final int num;

        public OrderResult(String orderId, String commodityId, int num) {
            this.orderId = orderId;
            this.commodityId = commodityId;
            this.num = num;
        }
    }
}

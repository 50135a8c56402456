package unnamed;

/** Why an order or a commodity query did not succeed. */
public class CommodityResult {
    public final int mCode;
    public final String mMsg;

    public CommodityResult(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}

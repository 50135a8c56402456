/*
 * Static ad settings. env selects one of four environment names, and the minimum and maximum
 * prices are nullable limits. getPositionConfig reads the positions file from the app's assets and
 * parses it with fastjson to find one position by id.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Ad settings: the build's environment, the bidding price limits and the positions' configuration. */
public class AdConfig {
    public static final String ENV_ONLINE = "online";
    public static final String ENV_DEBUG = "debug";
    public static final String ENV_TEST = "test";
    public static final String ENV_PREMIUM = "premium";
    /** The positions' configuration as the ad server would send it. */
    public static final String POSITIONS_FILE = "ad_positions.json";

    /**
     * Defaults to online. Each isX check compares env against one name, so any other value makes
     * all four checks false.
     */
    public static String env = ENV_ONLINE;
    /**
     * Boxed so they can be null, which both are until assigned.
     */
    public static Double minPrice;
    public static Double maxPrice;

    public static boolean isOnline() {
        return ENV_ONLINE.equals(env);
    }

    public static boolean isDebug() {
        return ENV_DEBUG.equals(env);
    }

    public static boolean isTest() {
        return ENV_TEST.equals(env);
    }

    public static boolean isPremium() {
        return ENV_PREMIUM.equals(env);
    }

    public static Double getMinPrice() {
        return minPrice;
    }

    public static Double getMaxPrice() {
        return maxPrice;
    }

    /** The configuration of the position, or null when the file has none. */
    public static PositionConfigBean getPositionConfig(Context context, String posId) throws IOException {
        // The file is read and parsed on every call, with no cache, and try-with-resources closes
        // the stream even when parsing throws.
        try (InputStream in = context.getAssets().open(POSITIONS_FILE)) {
            List<PositionConfigBean> positions = JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), PositionConfigBean.class);
            for (PositionConfigBean position : positions) {
                // The first match wins if ids repeat. A missing asset throws IOException, while no
                // match returns null.
                if (position.positionId.equals(posId)) {
                    return position;
                }
            }
        }
        return null;
    }
}

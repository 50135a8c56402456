/*
 * Lets ad code ask whether a position config item's platform is blocked.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

public interface PlatformFilter {
    boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem adConfig);
}

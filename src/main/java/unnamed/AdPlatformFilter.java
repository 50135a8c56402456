/*
 * Decides whether an ad configuration's platform is switched off by reading a per-platform boolean
 * flag from shared preferences. The key is the upper-cased platform name, and a platform counts as
 * blocked only when its stored flag is false.
 */
package unnamed;

import android.os.Build;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

public class AdPlatformFilter implements PlatformFilter {
    public static final String PREFS_NAME = xm.oo0O0OoO("");

    public boolean isPlatformBlocked(PositionConfigBean.PositionConfigItem adConfig) {
        String platformName = adConfig.getAdPlatform();
        // The default of true means a platform with no stored entry is allowed. toUpperCase also
        // means a null platform name would throw here.
        boolean asBlocked = !AdUtils.getPrefs(xm.oo0O0OoO("")).getBoolean(platformName.toUpperCase(), true);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (asBlocked) {
            xm.oo0O0OoO("");
            xm.oo0O0OoO("");
            xm.oo0O0OoO("");
            xm.oo0O0OoO("");
            adConfig.getAdId();
            xm.oo0O0OoO("");
            xm.oo0O0OoO("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return asBlocked;
    }

}

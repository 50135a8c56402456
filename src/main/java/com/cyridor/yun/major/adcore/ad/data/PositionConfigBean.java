package com.cyridor.yun.major.adcore.ad.data;

import java.util.ArrayList;
import java.util.List;

/** The configuration of one ad position: how its ads are chosen and the ads that may fill it. */
public class PositionConfigBean {
    public static final String STRATEGY_BIDDING = "bidding";

    public String positionId;
    public String strategy;
    public List<PositionConfigItem> items = new ArrayList<>();

    public static class PositionConfigItem {
        public String adPlatform;
        public String adId;

        public String getAdPlatform() {
            return adPlatform;
        }

        public String getAdId() {
            return adId;
        }
    }
}

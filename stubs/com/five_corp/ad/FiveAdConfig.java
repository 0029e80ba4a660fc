package com.five_corp.ad;

import java.util.EnumSet;

/**
 * Stand-in for the FIVE SDK's settings.
 */
public class FiveAdConfig {
    final String appId;
    public EnumSet<FiveAdFormat> formats;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}

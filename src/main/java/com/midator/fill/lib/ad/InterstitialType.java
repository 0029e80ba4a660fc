/*
 * Maps a stored integer ad setting to the interstitial network to use: 0 selects AdMob and 1
 * selects Imobile.
 */
package com.midator.fill.lib.ad;

public enum InterstitialType {
    AdMob,// AdMobを利用
    Imobile;// Imobileを利用

    // intからEnum変換を行う
    public static InterstitialType valueOf(int value) {
        InterstitialType result;
        // Any other value, such as 2 or -1, throws instead of falling back to a default.
        switch (value) {
            case 0:
                result = AdMob;
                break;
            case 1:
                result = Imobile;
                break;
            default:
                throw new IllegalArgumentException("invalid interstitial type");
        }
        return result;
    }
}

package net.nend.android;

/**
 * Stand-in for the nend SDK's native ad.
 */
public class NendAdNative {
    /** The label that marks the ad as one. */
    public enum AdvertisingExplicitly {
        PR("PR");

        final String text;

        AdvertisingExplicitly(String text) {
            this.text = text;
        }
    }
}

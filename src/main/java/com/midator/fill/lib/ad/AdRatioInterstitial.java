/*
 * Chooses which network serves the "next" interstitial from a weighted table. init downloads the
 * table as JSON on a background thread and stores it in the default SharedPreferences.
 * parseRatioJson turns the stored text into AdRatio entries once per process, and getType draws a
 * random number against them. The table is used only when the default locale equals Locale.JAPAN;
 * elsewhere, or before any table has been stored, AdMob is returned.
 */
package com.midator.fill.lib.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum AdRatioInterstitial {
    INSTANCE;

    private static final String URL_AD_RATIO = "https://adconfig.example/ad_ratio_interstitial_android.json";
    private static final String PREF_KEY_RATIO_INTERSTITIAL = "ratio_interstitial";

    private List<AdRatio> adRatios;

    /**
     * When load returns null, nothing is saved, and any table stored by an earlier run stays in
     * use.
     */
    public void init(Context context) {
        if (adRatios == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String jsonString = AdRatioConnection.load(URL_AD_RATIO);
                    if (jsonString != null) {
                        saveRatioJsonString(context, jsonString);
                        // Parsing happens only if no table is held yet. A download that arrives
                        // after getType has already parsed is saved for the next process but not
                        // applied now.
                        parseRatioJson(context);
                    }
                }
            }).start();
        }
    }

    public InterstitialType getType(Context context) {
        if (!Locale.JAPAN.equals(Locale.getDefault())) {
            return InterstitialType.AdMob;
        }
        parseRatioJson(context);
        if (adRatios != null) {
            // targetNumber runs from 1 to 100 and is compared against running sums of the ratios
            // in descending order. With ratios 70 and 30, the numbers 1–70 pick the first entry
            // and 71–100 pick the second. If the ratios add up to less than 100, a number past
            // their sum falls through to AdMob.
            int targetNumber = (int) (Math.random() * 100) + 1;
            int maxRatio = 0;
            for (AdRatio adRatio : adRatios) {
                maxRatio += adRatio.ratio;
                if (targetNumber <= maxRatio) {
                    return adRatio.type;
                }
            }
        }
        return InterstitialType.AdMob;
    }

    private void saveRatioJsonString(Context context, String jsonString) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putString(PREF_KEY_RATIO_INTERSTITIAL, jsonString).apply();
    }

    // Synchronized: the download thread and getType on the UI thread may parse at once.
    private synchronized void parseRatioJson(Context context) {
        if (adRatios == null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String jsonString = pref.getString(PREF_KEY_RATIO_INTERSTITIAL, null);
            if (jsonString != null) {
                try {
                    // The list is assigned before parsing starts. A JSON error therefore keeps the
                    // entries read so far, unsorted, and since adRatios is no longer null, no
                    // later reparse happens.
                    adRatios = new ArrayList<>();
                    JSONArray adRatioArray = new JSONArray(jsonString);
                    for (int i = 0; i < adRatioArray.length(); i++) {
                        JSONObject object = adRatioArray.getJSONObject(i);
                        adRatios.add(new AdRatio(object));
                    }
                    // Sorted by ratio from largest to smallest, which sets the order of the
                    // running sums in getType.
                    Collections.sort(adRatios, new Comparator<AdRatio>() {
                        @Override
                        public int compare(AdRatio lhs, AdRatio rhs) {
                            return rhs.ratio - lhs.ratio;
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One table row: type comes from the integer "type" field through InterstitialType.valueOf,
     * and ratio is its weight against the 1–100 draw.
     */
    private class AdRatio {
        final String name;
        final InterstitialType type;
        final int ratio;

        AdRatio(JSONObject object) throws JSONException {
            name = object.getString("name");
            type = InterstitialType.valueOf(object.getInt("type"));
            ratio = object.getInt("ratio");
        }
    }
}

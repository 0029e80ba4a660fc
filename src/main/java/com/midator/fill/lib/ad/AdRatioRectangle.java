/*
 * Chooses which network fills the rectangle ad slot, using a weighted table. init fetches the JSON
 * table on a background thread and stores the text in the default SharedPreferences.
 * parseRatioJson builds AdRatio entries from the stored text once per process, and getType draws a
 * random number against them. Outside the Locale.JAPAN default locale, or when no table has been
 * stored, AdMob is returned.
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

public enum AdRatioRectangle {
    INSTANCE;

    private static final String URL_AD_RATIO = "https://adconfig.example/ad_ratio_rectangle_android_v2.json";
    private static final String PREF_KEY_RATIO_RECTANGLE = "ratio_rectangle";

    private List<AdRatio> adRatios;

    /**
     * A null result from load saves nothing, so the table stored by an earlier run keeps being
     * used.
     */
    public void init(Context context) {
        if (adRatios == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String jsonString = AdRatioConnection.load(URL_AD_RATIO);
                    if (jsonString != null) {
                        saveRatioJsonString(context, jsonString);
                        // Has no effect if getType has already parsed a table; in that case the
                        // new text only takes effect in the next process.
                        parseRatioJson(context);
                    }
                }
            }).start();
        }
    }

    public RectangleType getType(Context context) {
        if (!Locale.JAPAN.equals(Locale.getDefault())) {
            return RectangleType.AdMob;
        }
        parseRatioJson(context);
        if (adRatios != null) {
            // A draw from 1 to 100 is matched against running sums of the ratios, largest first.
            // For ratios 50, 30 and 20, the numbers 1–50 pick the first entry, 51–80 the second
            // and 81–100 the third. A draw beyond the total of the ratios falls through to AdMob.
            int targetNumber = (int) (Math.random() * 100) + 1;
            int maxRatio = 0;
            for (AdRatio adRatio : adRatios) {
                maxRatio += adRatio.ratio;
                if (targetNumber <= maxRatio) {
                    return adRatio.type;
                }
            }
        }
        return RectangleType.AdMob;
    }

    private void saveRatioJsonString(Context context, String jsonString) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.edit().putString(PREF_KEY_RATIO_RECTANGLE, jsonString).apply();
    }

    // Synchronized: the download thread and getType on the UI thread may parse at once.
    private synchronized void parseRatioJson(Context context) {
        if (adRatios == null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String jsonString = pref.getString(PREF_KEY_RATIO_RECTANGLE, null);
            if (jsonString != null) {
                try {
                    // Assigned before the JSON is read, so a parse error leaves a partial,
                    // unsorted list in place, and it is never reparsed.
                    adRatios = new ArrayList<>();
                    JSONArray adRatioArray = new JSONArray(jsonString);
                    for (int i = 0; i < adRatioArray.length(); i++) {
                        JSONObject object = adRatioArray.getJSONObject(i);
                        adRatios.add(new AdRatio(object));
                    }
                    // Descending by ratio, so the largest weight claims the lowest draws.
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
     * One table row: type is mapped from the integer "type" field by RectangleType.valueOf, and
     * ratio is its share of the 1–100 draw.
     */
    private class AdRatio {
        final String name;
        final RectangleType type;
        final int ratio;

        AdRatio(JSONObject object) throws JSONException {
            name = object.getString("name");
            type = RectangleType.valueOf(object.getInt("type"));
            ratio = object.getInt("ratio");
        }
    }
}

/*
 * Contract for a rectangle ad source that builds its view and follows host lifecycle calls.
 */
package com.midator.fill.lib.ad;

import android.content.Context;
import android.view.View;

public interface RectangleAd {
    View createView(Context context);

    void resume(Context context);

    void pause(Context context);

    void destroy();
}

/*
 * Builds a rectangle ad inside a hidden ScrollView over the activity's content, then shows it
 * below a point given in canvas coordinates. init starts loading and, about three seconds later,
 * builds the views on the handler's thread unless showRectangle has already done so. The rectangle
 * and scrollView fields are shared by these paths and by removeRectangle, which destroys the ad
 * and at once builds a fresh hidden one. The lifecycle methods pass through to the rectangle only
 * once it exists.
 */
package com.midator.fill.lib.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RectangleManager {

    private RectangleAd rectangle;
    private ScrollView scrollView;

    // 広告の初期化を行い、一定時間後に広告の生成を行う
    public void init(final Activity activity) {
        FIVERectangle.loadAd(activity);
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one for the posted work to reach the UI thread.
        final Handler handler = new Handler();
        // Sleeping on a separate thread keeps the caller from being blocked for the delay.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 3秒間処理を停止させる
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    public void run() {
                        // UIスレッド上で広告の生成を行う
                        // showRectangle builds it at once when called before this runs.
                        if (scrollView == null) {
                            preLoad(activity);
                        }
                    }
                });
            }
        }).start();
    }

    // 広告の準備を行う
    private void preLoad(Activity activity) {
        rectangle = AdRatioRectangle.INSTANCE.getType(activity).getRectangleInstance();
        scrollView = new ScrollView(activity);
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        // 広告に8dpの余白をつける
        int frameMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8,
                activity.getResources().getDisplayMetrics());
        LinearLayout layoutAD = new LinearLayout(activity);
        // The layout fills its parent and sits inside the ScrollView, so an ad taller than the
        // space left below the top margin can be scrolled.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutAD.setPadding(0, frameMargin, 0, frameMargin);
        layoutAD.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutAD.setLayoutParams(params);
        layoutAD.addView(rectangle.createView(activity));
        scrollView.addView(layoutAD);
        // The view tree is built hidden and only becomes visible in showRectangle.
        scrollView.setVisibility(View.GONE);
        rootView.addView(scrollView);
    }


    // 広告の表示を行う。未準備の場合は先に準備を行う。
    public void showRectangle(Activity activity, float canvasWidth, float rectangleTop) {
        if (scrollView == null) {
            preLoad(activity);
        }
        // バナーに50dpの余白をつける
        int bannerMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                50,
                activity.getResources().getDisplayMetrics());
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // rectangleTop is measured in a space canvasWidth wide, so canvasWidth must not be zero.
        // For example, canvasWidth 640 on a 1080 px screen gives scale 1.6875, and rectangleTop 100
        // becomes 169 (168.75 rounded).
        float scale = size.x / canvasWidth;
        // 画面幅に合わせて上端位置を変換し、四捨五入する
        int frameTopMargin = (int) (rectangleTop * scale + 0.5);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = frameTopMargin;
        params.bottomMargin = bannerMargin;
        // The new margins take effect on the next layout pass, since the ScrollView is already
        // attached to the content view.
        scrollView.setLayoutParams(params);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding keeps the views and the ad, so the next showRectangle reuses them without rebuilding.
     */
    public void hideRectangle() {
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
    }

    public void resume(Context context) {
        if (rectangle != null) {
            rectangle.resume(context);
        }
    }

    public void pause(Context context) {
        if (rectangle != null) {
            rectangle.pause(context);
        }
    }

    /**
     * Only the ad is destroyed; the views stay attached and the field is not cleared.
     */
    public void destroy() {
        if (rectangle != null) {
            rectangle.destroy();
        }
    }

    public void removeRectangle(Activity activity) {
        if (rectangle != null) {
            rectangle.destroy();
        }
        // After the old views are detached, preLoad replaces both fields, so the manager again
        // holds a hidden, ready ad.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        rootView.removeView(scrollView);
        scrollView = null;
        //再度ロードを行う
        preLoad(activity);
    }
}

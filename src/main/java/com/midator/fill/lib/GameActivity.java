/*
 * Hosts the Unity player and ties the game's services to its lifecycle. onCreate starts the two
 * ad-ratio downloads, registers and starts the ImobileSdkAd rectangle spot, and then builds the
 * Play Games client and the ad objects. Later callbacks hand off to PlayGamesManager, AdManager
 * and ActivityProxy. Those singletons must therefore be set up in onCreate before onStart,
 * onResume, onPause or onDestroy reach them.
 */
package com.midator.fill.lib;

import android.content.Intent;
import android.os.Bundle;

import com.midator.fill.lib.ad.AdManager;
import com.midator.fill.lib.ad.AdRatioInterstitial;
import com.midator.fill.lib.ad.AdRatioRectangle;
import com.unity3d.player.UnityPlayerNativeActivity;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.miririo.unity.googleplaygameservice.ActivityProxy;

public class GameActivity extends UnityPlayerNativeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ad ratio init
        AdRatioRectangle.INSTANCE.init(this);
        AdRatioInterstitial.INSTANCE.init(this);

        // The rectangle spot is registered and started before AdManager is built, so
        // ImobileRectangle can later show into it by spot id alone.
        ImobileSdkAd.registerSpotInline(this,
                getString(R.string.imobile_rectangle_publisher_key),
                getString(R.string.imobile_rectangle_media_id),
                getString(R.string.imobile_rectangle_spot_id));
        ImobileSdkAd.start(getString(R.string.imobile_rectangle_spot_id));
        // Built here because onStart, which runs after onCreate, asks this client to connect.
        PlayGamesManager.INSTANCE.initialize(this);
        AdManager.INSTANCE.initialize(this);
        ActivityProxy.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdManager.INSTANCE.onResume(this);
        ActivityProxy.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayGamesManager.INSTANCE.onStart();
    }

    @Override
    protected void onStop() {
        PlayGamesManager.INSTANCE.onStop();
        super.onStop();
    }

    @Override
    protected void onPause() {
        AdManager.INSTANCE.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AdManager.INSTANCE.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PlayGamesManager reacts only to its own request codes; ActivityProxy still receives
        // every result.
        PlayGamesManager.INSTANCE.onActivityResult(requestCode, resultCode);
        ActivityProxy.onActivityResult(this, requestCode, resultCode, data);
    }
}

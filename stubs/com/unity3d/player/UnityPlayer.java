package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's message bridge: logs each message instead of delivering it to a
 * game object.
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}

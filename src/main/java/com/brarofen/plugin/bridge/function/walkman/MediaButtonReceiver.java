/*
 * Routes media-button broadcasts into the walkman plugin. onReceive asks PluginFunction to start
 * WalkmanFunction only if that plugin is installed, and a null result drops the broadcast. For an
 * installed plugin, its version code picks the path: older builds get the intent through their own
 * receiver class loaded by name, and newer ones through handMediaButtonIntent.
 */
package com.brarofen.plugin.bridge.function.walkman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brarofen.plugin.bridge.PlatformProvider;
import com.brarofen.plugin.bridge.function.PluginFunction;
import com.brarofen.plugin.bridge.function.WalkmanFunction;

public class MediaButtonReceiver extends BroadcastReceiver {

    private static final int LOWEST_WALKMAN_VERSION = 20;

    @Override
    public void onReceive(Context context, Intent intent) {
        PluginFunction pluginFunction = PlatformProvider.getFunction(PluginFunction.class);
        WalkmanFunction walkmanFunction = pluginFunction.startFunctionIfInstalled(WalkmanFunction.class);
        if (walkmanFunction != null) {
            int version = pluginFunction.getPluginVersionCode("walkman");
            // Threshold example: version 19 takes the reflective path, while 20 and above take the
            // direct call.
            if (version < LOWEST_WALKMAN_VERSION) {
                invokeMediaReceiverInWalkman(context, intent);
            } else {
                walkmanFunction.handMediaButtonIntent(context, intent);
            }
        }
    }

    /**
     * 兼容旧版WALKMAN
     */
    private void invokeMediaReceiverInWalkman(Context context, Intent intent) {
        try {
            Class<?> clazz = Class.forName("com.brarofen.plugin.walkman.remote.MediaButtonReceiver");
            BroadcastReceiver receiver = (BroadcastReceiver) clazz.newInstance();
            receiver.onReceive(context, intent);
        } catch (Throwable throwable) {
        }
    }
}

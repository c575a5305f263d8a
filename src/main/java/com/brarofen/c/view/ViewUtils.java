/*
 * Inflates layouts and adds or removes views as stand-alone windows through the system
 * WindowManager; removeWindowView expects a view added earlier by addWindowView.
 */
package com.brarofen.c.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ViewUtils {

    /**
     * With a null root, layout attributes on the layout's root element have no parent to apply to.
     */
    public static View inflate(Context context, int resource) {
        return LayoutInflater.from(context).inflate(resource, null);
    }

    /**
     * The parent supplies layout params, but with attachToRoot false the caller must still add the
     * view.
     */
    public static View inflateInto(ViewGroup parent, int resource) {
        return LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
    }

    public static void removeWindowView(Context context, View view) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(view);
    }

    public static void addWindowView(Context context, View view, boolean flagFullScreen, boolean needShow,
                                     boolean canReceiveTouch, boolean landScape, int gravity, int width, int height) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // needShow picks the toast type, otherwise system alert; FLAG_NOT_TOUCH_MODAL lets touches
        // outside the window pass behind it.
        lp.type = needShow ? WindowManager.LayoutParams.TYPE_TOAST : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (!canReceiveTouch) {
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        lp.gravity = gravity;
        lp.width = width;
        lp.height = height;
        if (landScape) {
            lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        // Only the width is overridden; the height stays as passed.
        if (flagFullScreen) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        windowManager.addView(view, lp);
    }

}

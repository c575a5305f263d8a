/*
 * Static helpers: a blocking bitmap download, adding and removing overlay windows through the
 * WindowManager, launching another app by package name, and named source tags for downloads.
 * appBaseUrl is built once when the class is initialised, from Config's API prefix followed by
 * "app".
 */
package com.brarofen.wan.launcher.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brarofen.p4.configs.Config;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public final class GameFolderUtil
{
    public static final String appBaseUrl;

    static {
        appBaseUrl = Config.getApiUrlPrefix() + "app";
    }

    /**
     * Opens the URL and decodes the response stream. A malformed URL or an I/O error returns null,
     * and BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap downloadBitmap(final String url) {
        // Fails before any network work, which would otherwise block the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not run on UI thread!");
        }
        try {
            return BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
        }
        catch (MalformedURLException e) {
            return null;
        }
        catch (IOException e) {
            return null;
        }
    }

    /**
     * The view must currently be added to this WindowManager, as addOverlay does; removeView
     * throws otherwise.
     */
    public static void removeOverlay(final Context context, final View view) {
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).removeView(view);
    }

    /**
     * Bottom-centred, wrap-content overlay; fullWidth still widens it to the full width.
     */
    public static void addOverlay(final Context context, final View view, final boolean fullWidth, final boolean asToast) {
        addOverlayWithLayout(context, view, fullWidth, asToast, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static void addOverlayWithLayout(final Context context, final View view, final boolean fullWidth, final boolean asToast, final int gravity, final int width, final int height) {
        final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int type;
        // TYPE_SYSTEM_ALERT windows need the system-alert-window permission.
        if (asToast) {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.type = type;
        params.format = PixelFormat.TRANSLUCENT;
        // The overlay never takes key focus and lets touches outside its bounds reach the windows
        // behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        // Overrides the width argument, so the caller's width is ignored when fullWidth is true.
        if (fullWidth) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        windowManager.addView(view, params);
    }

    /**
     * Starts the package's launch intent. A missing PackageManager, or a package with no launch
     * intent, does nothing. NEW_TASK is needed when context is not an Activity, and
     * RESET_TASK_IF_NEEDED lets an already running task come forward as if started from the home
     * screen.
     */
    public static void launchApp(final Context context, final String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            final Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(launchIntentForPackage);
            }
        }
    }

    /**
     * Each constant carries a fixed source string, read through getSource.
     */
    public enum DownloadSource
    {
        NORMAL("game_launcher_normal_suggestion"),
        EXCLUSIVE("game_launcher_exclusive_suggestion"),
        CASUAL("game_launcher_casual_suggestion"),
        BOOK("game_vertical_booked_game");

        private final String source;

        private DownloadSource(final String source) {
            this.source = source;
        }

        public final String getSource() {
            return this.source;
        }
    }
}

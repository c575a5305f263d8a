/*
 * Keeps on/off switches for background features in AppSettingsManager. Each feature is named by a
 * BackgroundServiceType, whose key is the stored preference name. A separate "has_set_"-prefixed
 * flag records whether a feature's setting was ever initialized. One lazily built instance holds a
 * weak-reference set of SettingChangeListener objects and a preference listener that callers
 * register and unregister. Static helpers build the MIUI background-apps settings intent and show
 * a dialog guiding the user there, reporting the outcome through BackgroundSettingCallback.
 */
package com.brarofen.p4.background;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvilin.R;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.AppSettingsManager;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ActivityUtils;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class BackgroundServiceSettingHelper {

    /**
     * Each constant carries the preference key its switch is stored under, e.g. PUSH is stored as
     * "setting_push".
     */
    public enum BackgroundServiceType {
        WIFI_CONN("setting_wifi_auto_connect"),
        TRAFFIC_STATICS("setting_collect_data"),
        USELESS_APP_SCAN("setting_scan_useless_app"),
        PUSH("setting_push"),
        SYNC("setting_sync"),
        GAME_SUGGESTION("setting_game_suggestion");

        private final String key;

        private BackgroundServiceType(String key) {
            this.key = key;
        }

        public final String getKey() {
            return key;
        }
    }

    public interface SettingChangeListener {
        public void onSettingChanged(BackgroundServiceType type, boolean isEnabled);
    }

    private static BackgroundServiceSettingHelper instance;

    /**
     * Creation is synchronized and lazy, so concurrent first callers share one instance; the
     * application context is captured on that first call.
     */
    public static synchronized BackgroundServiceSettingHelper getInstance() {
        if (instance == null) {
            instance = new BackgroundServiceSettingHelper();
        }
        return instance;
    }


    private BackgroundServiceSettingHelper() {
        prefListener = new PrefChangeListener(this);
        listeners = new HashSet<WeakReference<SettingChangeListener>>();
        context = PhoenixApplication.getAppContext();
    }

    Context context;

    Set<WeakReference<SettingChangeListener>> listeners;
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    /**
     * Builds the name of the initialization flag for a setting key, e.g. "setting_sync" becomes
     * "has_set_setting_sync".
     */
    private static String prefKey(String key) {
        return "has_set_" + key;
    }

    // Looks up the service type whose preference key equals the given key.
    static BackgroundServiceType findTypeByKey(String key) {
        for (BackgroundServiceType type : BackgroundServiceType.values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        // A key that matches no constant, including null, yields null.
        return null;
    }

    public final void setEnabled(BackgroundServiceType type, boolean enabled) {
        AppSettingsManager.putBoolean(context, type.getKey(), enabled);
    }

    public final boolean isEnabled(BackgroundServiceType type) {
        // USELESS_APP_SCAN and TRAFFIC_STATICS always report disabled whatever is stored; every
        // other type reads its key and defaults to false when it was never written.
        switch (type) {
            case USELESS_APP_SCAN:
            case TRAFFIC_STATICS:
                return false;
            default:
                return AppSettingsManager.getBoolean(context, type.getKey(), false);
        }
    }

    public final boolean isSettingInitialized(BackgroundServiceType type) {
        return AppSettingsManager.getBoolean(context, prefKey(type.getKey()), false);
    }

    /**
     * Takes the raw preference key rather than a type, and writes the flag only when it is not
     * already true, so repeat calls do not rewrite it.
     */
    public final void markSettingInitialized(String key) {
        key = prefKey(key);
        if (!AppSettingsManager.getBoolean(context, key, false)) {
            AppSettingsManager.putBoolean(context, key, true);
        }
    }

    public final void registerPrefListener() {
        // Must be paired with unregisterPrefListener; both pass the same prefListener object so
        // the registration can be matched.
        AppSettingsManager.registerOnChangeListener(context, prefListener);
    }

    public final void unregisterPrefListener() {
        AppSettingsManager.unregisterOnChangeListener(context, prefListener);
    }

    /**
     * Listeners are held weakly, so the helper does not keep them alive; a listener already
     * present, compared by identity, is not added twice.
     */
    public final void addListener(SettingChangeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            for (WeakReference<SettingChangeListener> t : listeners) {
                if (listener == t.get()) {
                    return;
                }
            }
            listeners.add(new WeakReference<SettingChangeListener>(listener));
        }
    }

    public final void removeListener(SettingChangeListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            Iterator<WeakReference<SettingChangeListener>> it = listeners.iterator();
            while (it.hasNext()) {
                if (listener == it.next().get()) {
                    it.remove();
                    // Stops at the first match, since addListener keeps at most one reference per
                    // listener.
                    break;
                }
            }
        }
    }

    public static void showBackgroundSettingGuide(Context context, final BackgroundSettingCallback callback) {
        // With no settings intent available the callback gets onCancel at once and no dialog is
        // shown; otherwise both buttons are wired to listeners that receive the same callback.
        if (getBackgroundSettingsIntent() == null) {
            callback.onCancel();
        } else {
            AlertDialog2.Builder builder = new AlertDialog2.Builder(context);
            builder.setTitle(R.string.miui_enable_background_title);
            builder.setMessage(R.string.miui_enable_background_message);
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(callback));
            builder.setPositiveButton(R.string.pre_download_confirm_dialog_cancel, new ConfirmClickListener(context, callback));
            AlertDialog2 dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Returns null unless the device is MIUI and the explicit com.android.settings
     * BackgroundApplicationsManager component passes ActivityUtils.isIntentAvailable.
     */
    public static Intent getBackgroundSettingsIntent() {
        Intent intent = null;

        if (SystemUtil.isMIUI()) {
            Intent tmpIntent = new Intent(Intent.ACTION_MAIN);
            tmpIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            tmpIntent.setComponent(new ComponentName(
                    "com.android.settings",
                    "com.android.settings.BackgroundApplicationsManager"));
            if (ActivityUtils.isIntentAvailable(PhoenixApplication.getAppContext(), tmpIntent)) {
                intent = tmpIntent;
            }
        }

        return intent;
    }

    public interface BackgroundSettingCallback {
        public void onConfirm();
        public void onCancel();
    }
}

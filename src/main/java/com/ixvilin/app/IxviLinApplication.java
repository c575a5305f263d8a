/*
 * Process-wide setup and shared state: the list of scanned garbage items, a shared scheduled
 * thread pool, and helpers for online config values and formatted strings. onCreate publishes the
 * instance and app context, loads native libraries, then starts reporting, push, scan listener and
 * cache watching, and starts the watchdog when a clean is pending.
 */
package com.ixvilin.app;

import android.app.Application;

import com.ixvilin.cache.CacheManager;
import com.ixvilin.cache.PackageRegistry;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.AppActiveEvent;
import com.ixvilin.report.EventReporter;
import com.ixvilin.scan.ScanService;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.StorageUtils;
import com.umeng.fb.push.FeedbackPush;
import com.umeng.message.PushAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.brarofen.base.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class IxviLinApplication extends Application {

    /**
     * Shared by the activities and background tasks as the current scan result.
     */
    public static final List<BaseItem> garbageItems = new ArrayList<>();

    /**
     * Shared pool of 10 threads that runs tasks such as the push alias setup and the deep-clean
     * check.
     */
    public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(10);

    static IxviLinApplication instance;

    public static IxviLinApplication getInstance() {
        return instance;
    }

    /**
     * Any parse failure, including a missing value that comes back null, logs a warning and
     * returns defaultValue; a value of "abc" yields the default.
     */
    public static int getConfigInt(String key, int defaultValue) {
        String value = OnlineConfigAgent.getInstance().getConfigParams(instance, key);
        try {
            return Integer.parseInt(value);
        } catch (Throwable e) {
            Logger.warn("online config %s \"%s\" is not integer", key, value);
        }
        return defaultValue;
    }

    /**
     * Formats only when arguments are given, so a string fetched without arguments is returned as
     * is and a literal % in it is never treated as a format specifier.
     */
    public static String getString2(int res, Object... args) {
        String str = getInstance().getString(res);
        if (args == null || args.length == 0) {
            return str;
        } else {
            return String.format(str, args);
        }
    }

    public static String channelId = null;

    public static String getConfigParam(String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(instance, key);
    }

    private void loadNativeLibs() {
        //libs
        System.loadLibrary("ixvilin");
        System.loadLibrary("wdj_udid");
        System.loadLibrary("cipher");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because getString2, getConfigInt and getConfigParam read it.
        instance = this;

        // 注入全局 ApplicationContext
        AppContextHolder.appContext = this;
        com.brarofen.base.config.GlobalConfig.setAppContext(this);

        // System.loadLibrary throws UnsatisfiedLinkError when a library cannot be loaded, which
        // aborts the rest of onCreate.
        loadNativeLibs();

        EventReporter.DEFAULT.init();

        initPush();
        initSettingsListener();
        initDataStore();

        // Starts the watchdog only when cleaning is pending; the boot receiver and CleanActivity
        // start it in the other cases.
        if (StorageUtils.getPendingCleanSize() > 0) {
            startWatchDog();
        }

        PackageRegistry.instance.init();

        initReserved();

        new AppActiveEvent().report();
    }

    private void initReserved() {

    }

    private void initDataStore() {
        CacheManager.instance.startWatching();
    }

    private void initSettingsListener() {
        ScanService.instance.addListener(new AppListCallback(this));
    }

    private void initPush() {
        OnlineConfigAgent.getInstance().setDebugMode(false);
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);

        PushAgent pushAgent = PushAgent.getInstance(this);
        //友盟消息推送SDK初始化
        pushAgent.setMessageChannel(StorageUtils.getChannel());
        pushAgent.enable();
        // Runs on the shared pool so the alias task stays off the main thread.
        executor.execute(new UdidAliasTask(this, pushAgent));

        FeedbackPush.getInstance(this).init(false);
        FeedbackPush.getInstance(this).enable();//开启
    }

    private void startWatchDog() {
        WatchDogService.startWatchDog(this);
    }
}

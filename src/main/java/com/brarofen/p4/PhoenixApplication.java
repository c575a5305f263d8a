/*
 * Acts as the Android application object: it holds process-wide singletons in static fields and
 * sets up different services depending on which process it runs in. attachBaseContext installs
 * multidex and preloads plugins before onCreate runs. onCreate then records the context in
 * appContext, loads OEM items and compares the process name with four known names. Any other name
 * is treated as the main process and goes to initServices. Every branch creates the logger before
 * the final toolkit init, which depends on it. The data cache, HTTP client, image loader and both
 * config objects are built lazily on first request.
 */
package com.brarofen.p4;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.util.Res;
import com.brarofen.account.AccountParams;
import com.brarofen.account.helper.AccountHelper;
import com.brarofen.appmanager.AppManager;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.base.utils.ThreadPool;
import com.brarofen.image.ImageLoader;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.toolkit.LogManager;
import com.brarofen.p4.account.manager.AccountManager2;
import com.brarofen.p4.alarm.AlarmService;
import com.brarofen.p4.app.AppEventListener;
import com.brarofen.p4.app.AppManagerCallback;
import com.brarofen.p4.app.PackageChangeListener;
import com.brarofen.p4.app.controller.AppMd5ScanController;
import com.brarofen.p4.athena.AthenaService;
import com.brarofen.p4.background.BackgroundServiceSettingHelper;
import com.brarofen.p4.clean.BackgroundScanScheduler;
import com.brarofen.p4.clean.service.CleanupManager;
import com.brarofen.p4.configs.AppConfig;
import com.brarofen.p4.configs.Config;
import com.brarofen.p4.configs.ConfigStore;
import com.brarofen.phoenix.controller.FlowController;
import com.brarofen.p4.data.DataManager;
import com.brarofen.p4.data.impl.DataManagerImpl;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.filestore.FileStoreManager;
import com.brarofen.p4.http.HttpClient2;
import com.brarofen.p4.http.cache.DiskCache;
import com.brarofen.p4.log.LoggerV3;
import com.brarofen.p4.log.LogHelper3;
import com.brarofen.p4.multidex.MultiDexInstaller;
import com.brarofen.p4.music.controller.MusicPlayerController;
import com.brarofen.p4.notification.notifycard.NotifyCardManager;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.component.OemFeature;
import com.brarofen.p4.oem.component.OemItemType;
import com.brarofen.p4.plugin.DefaultPlatformProvider;
import com.brarofen.p4.plugin.PluginHelper;
import com.brarofen.p4.predownload.PredownloadManager;
import com.brarofen.p4.receiver.AppChangeReceiver;
import com.brarofen.p4.task.TaskDispatcher;
import com.brarofen.p4.track.DurationTracker;
import com.brarofen.p4.webdownload.WebDownloadType;
import com.brarofen.p4.webdownload.util.ProcessNameProvider;
import com.brarofen.plugin.bridge.PlatformProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Random;

public class PhoenixApplication extends Application
{
    private static final String TAG = PhoenixApplication.class.getSimpleName();
    /**
     * Created when the class loads and bound to the main looper, so work posted through
     * getMainHandler runs on the UI thread whichever thread posts it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so holding the current screen does not keep a destroyed activity alive;
     * getCurrentActivity returns null once it has been collected.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Starts true, but onCreate clears it and sets it again only in the fallback branch;
     * onTerminate reads it to decide whether to unregister the background-service preference
     * listener.
     */
    private boolean isMainProcess = true;

    private static FlowController.ConnectionListener networkListener;
    private static DiskCache dataCache;
    private static AppConfig config;
    private static ConfigStore defaultConfig;
    private static HttpClient2 httpManager;
    private static LoggerV3 logger;
    private static ImageLoader imageLoader;
    /**
     * Stays OTHER until setEntryType records how the app was entered.
     */
    private static PhoenixEntryType entryType = PhoenixEntryType.OTHER;
    /**
     * Assigned in attachBaseContext, so it is available before onCreate runs.
     */
    private static PluginHelper pluginHelper;

    public static PluginHelper getPluginHelper()
    {
        return pluginHelper;
    }

    public static void setCurrentActivity(Activity act)
    {
        currentActivity = new WeakReference<Activity>(act);
    }

    private boolean isInitialized = false;
    private boolean isStarted = false;

    /**
     * Registered with AppManager in initServices and in each onCreate branch that initialises
     * AppManager.
     */
    private final AppEventListener appListener = new AppEventListener(this);
    private final PackageChangeListener packageListener = new PackageChangeListener();
    private String sessionId;
    /**
     * Assigned in onCreate and read by getAppContext, getInstance and the lazy getters; null until
     * then.
     */
    static Context appContext;

    PredownloadManager predownloadManager;
    CrashReporter crashReporter;
    /**
     * Assigned only in initServices, so getDataManager returns null in every process except the
     * main one.
     */
    private static DataManager dataManager;
    public enum PhoenixEntryType
    {
        UPGRADE_NOTIFICATION, XIBAIBAI_NOTIFICATION, GAME_FOLDER, OTHER
    }

    public static void attachService(Service s){
    }

    public static void setEntryType(PhoenixEntryType entryType) {
        PhoenixApplication.entryType = entryType;
    }

    /**
     * Keeps the manager on the instance so it stays reachable after start is called.
     */
    static void startPredownload(PhoenixApplication application)
    {
        application.predownloadManager = PredownloadManager.getInstance();
        application.predownloadManager.start();
    }

    public static Context getAppContext()
    {
        return appContext;
    }

    /**
     * The application object itself; null before onCreate.
     */
    public static PhoenixApplication getInstance()
    {
        return (PhoenixApplication) appContext;
    }

    /**
     * The log library's page and view logger.
     */
    public static LogManager getLogManager()
    {
        return LogManager.getLogger();
    }

    // Flow modes 2 and 3 put the image loader into saving mode
    static void onTrimLevel(int level)
    {
        // Any other mode, including 0, turns saving off. imageLoader is read directly, so the
        // loader must already exist, as it does when the call comes from getImageLoader.
        if (level != 2 && level != 3)
        {
            imageLoader.disableSavingMode();
        } else
        {
            imageLoader.enableSavingMode();
        }
    }

    public static Handler getMainHandler()
    {
        return mainHandler;
    }

    /**
     * Synchronized on the class, so the directory is chosen once and the same cache is returned
     * for the rest of the process.
     */
    public static synchronized DiskCache getDataCache()
    {
        if (dataCache == null)
        {
            String basePath = null;
            ExternalStorageCheck.Builder builder = new ExternalStorageCheck.Builder();
            // External cache is used only when the storage check passes and the device returns a
            // directory. With no external directory the path becomes the internal cache dir plus
            // "/DataCache".
            if (builder.check())
            {
                File file = SystemUtil.getDeviceExternalCacheDir();
                if (file != null)
                {
                    basePath = file.getAbsolutePath() + "/DataCache";
                } else
                {
                    basePath = appContext.getCacheDir() + "/DataCache";
                }
            } else
            {
                basePath = appContext.getCacheDir() + "/DataCache";
            }
            dataCache = new DiskCache(basePath);
        }
        return dataCache;
    }

    public static synchronized HttpClient2 getHttpManager()
    {
        if (httpManager == null)
        {
            // Goes through getDataCache, so asking for the HTTP client first also creates the disk
            // cache, and both share that one instance.
            httpManager = new HttpClient2(getDataCache());
        }
        return httpManager;
    }

    public static synchronized ImageLoader getImageLoader()
    {
        if (imageLoader == null)
        {
            final ImageCacheConfig imageCacheConfig = new ImageCacheConfig();
            imageLoader = new ImageLoader(appContext, imageCacheConfig);

            // The listener is added only on first creation. The current mode is then applied at
            // once, so saving mode is correct before any mode change arrives.
            networkListener = new NetworkStateListener();
            FlowController.getInstance().addListener(networkListener);
            onTrimLevel(FlowController.getInstance().getMode());
        }
        return imageLoader;
    }

    public static LoggerV3 getLogger()
    {
        // Null until one of onCreate's branches has called initLogger.
        return logger;
    }

    /**
     * Don't use this if possible.
     */
    @Deprecated
    public static LogHelper3 getLegacyLogger()
    {
        // Requires initLogger to have run, since it delegates to the current logger.
        return logger.getReferLogger();
    }

    public static Activity getCurrentActivity()
    {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public static PhoenixEntryType getEntryType()
    {
        return entryType;
    }

    public static AppConfig getConfig()
    {
        // The unlocked check returns an existing instance; the recheck under the class lock keeps
        // two callers that both passed the first check from each building one.
        if (config != null)
        {
            return config;
        }
        synchronized (PhoenixApplication.class)
        {
            if (config == null)
            {
                config = new AppConfig();
            }
        }
        return config;
    }

    public static ConfigStore getDefaultConfig()
    {
        // Same pattern as getConfig, under the same class lock that the synchronized static
        // getters also use.
        if (defaultConfig != null)
        {
            return defaultConfig;
        }
        synchronized (PhoenixApplication.class)
        {
            if (defaultConfig == null)
            {
                defaultConfig = new ConfigStore();
            }
        }
        return defaultConfig;
    }

    public static DataManager getDataManager()
    {
        return dataManager;
    }

    private void initServices()
    {
        // The launch time in milliseconds keys both tracker calls, so the finish call matches the
        // start call.
        sessionId = String.valueOf(System.currentTimeMillis());
        // Seeded with the same clock value and drawn twice: once here for timing and once later
        // for the crash reporter.
        final Random random = new Random(System.currentTimeMillis());
        // Only about one launch in a hundred is timed
        boolean isNeedTrack = random.nextInt(100) == 0;

        if (isNeedTrack)
        {
            DurationTracker.getInstance().start(DurationTracker.TrackKey.of(sessionId, DurationTracker.Action.APPLICATION_INIT), null, DurationTracker.Phase.TOTAL);
        }

        AthenaService.start(appContext);
        AsyncTask.class.hashCode();

        GlobalConfig.setAppContext(appContext);
        GlobalConfig.setAppRootDir(Config.getAppRootDir());
        GlobalConfig.setDebug(false);

        // The main process uses the PHOENIX account type, while the payment process uses SDK in
        // initAccountService.
        AccountHelper.init(appContext, AccountParams.Type.PHOENIX);
        // its listener tells the screens of sign-in and sign-out by broadcast
        AccountManager2.getInstance();
        initLogger();


        // A second, independent draw, so about one main-process launch in a hundred gets a
        // CrashReporter; otherwise the field stays null.
        if (random.nextInt(100) == 0)
        {
            crashReporter = new CrashReporter(appContext);
        }


        // AppManager must be initialised before getInstance is used to add the listeners below.
        AppManager.init(appContext, ThreadPool.NORMAL_PRIOR_EXECUTOR,
                new AppManagerCallback(this));

        AppManager.getInstance().addAppListener(appListener);
        AppManager.getInstance().addPackageListener(packageListener);
        AppChangeReceiver.register(appContext);

        AppMd5ScanController.getInstance().addScanListener(scanCallback);
        DownloadManager.getInstance();

        for (Object feature : OemManager.getInstance().getItems(OemFeature.class))
        {
            getApplicationContext();
        }

        NotifyCardManager.init(appContext);
        AlarmService.scheduleAlarm(appContext,
                "APPLICATION_START", AlarmService.class);
        AsyncImageView.setDefaultLoadListener(new ImageLoadListener(this));
        FileStoreManager.init(appContext);
        BackgroundScanScheduler.getInstance().schedule();
        CleanupManager.init(appContext);
        dataManager = new DataManagerImpl(appContext);
        // The remaining setup is split between a new thread started now and a main-thread task
        // posted 3000 ms later; both run after initServices returns.
        new Thread(new BackgroundInitTask(this)).start();
        mainHandler.postDelayed(new DelayedInitTask(this), 3000);
        // Only the synchronous part is timed; the background thread and the delayed task fall
        // outside the measured span.
        if (isNeedTrack)
        {
            DurationTracker.getInstance().finish(DurationTracker.TrackKey.of(sessionId, DurationTracker.Action.APPLICATION_INIT), null, DurationTracker.Phase.TOTAL);
        }

        TaskDispatcher.register(Analytics.getInstance());
    }

    private static void initAccountService()
    {
        AccountHelper.init(appContext,
                AccountParams.Type.SDK);
        initLogger();
        for (Object item : OemManager.getInstance().getItems(OemItemType.class))
        {
        }
    }

    private static void initLogger()
    {
        // Every process branch in onCreate reaches this, and the toolkit init at the end of
        // onCreate depends on it.
        Analytics.init();
        logger = new LoggerV3();
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // Multidex is installed before super.attachBaseContext and before any plugin classes are
        // touched.
        MultiDexInstaller.install();
        super.attachBaseContext(base);
        // Created before onCreate, so plugins are preloaded as early in the process as the
        // application allows.
        pluginHelper = new PluginHelper(this);
        pluginHelper.preloadPlugins();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        AnalyticsConfig.enableEncrypt(true);
        Res.setPackageName("com.umeng.fb");

        MobclickAgent.updateOnlineConfig(PhoenixApplication.this);

        // Set before everything below, because OEM init, the static getters and the config calls
        // read appContext.
        appContext = this;
        // Loads AsyncTask early so it is bound to the main thread
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ex) {
            // ignore
        }
        // OEM items are loaded in every process, before the branch on process name.
        OemManager.init(appContext);
        OemManager.getInstance().loadItems();
        PlatformProvider.setImpl(new DefaultPlatformProvider(this));

        String processName = SystemUtil.getProcessName(appContext);
        Log.d(TAG, "PhoenixApplication onCreate in process: " + processName);

        // Cleared first so that only the fallback branch marks this as the main process.
        isMainProcess = false;

        // Names are compared exactly. The athena name is built from the package name, and the
        // other three are fixed strings. A null process name matches none of them and so falls
        // through to main-process setup.
        if ((appContext.getPackageName() + ":athena").equals(processName))
        {
            GlobalConfig.setAppContext(appContext);
            GlobalConfig.setAppRootDir(Config.getAppRootDir());
            GlobalConfig.setDebug(false);
            AsyncTask.class.hashCode();

            // Replaces the default uncaught-exception handler for every thread of this process.
            Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(appContext));

            AppManager.init(appContext, ThreadPool.NORMAL_PRIOR_EXECUTOR,
                    new AppManagerCallback(this));
            AppManager.getInstance().addAppListener(appListener);
            AppManager.getInstance().addPackageListener(packageListener);

            AccountHelper.init(appContext,
                    AccountParams.Type.PHOENIX);
            initLogger();

            DownloadManager.getInstance();

            // The rest of the athena setup runs on a new thread so onCreate can return.
            new Thread(new ProcessInitTask(this)).start();
        } else if ("com.brarofen.payment.WandoujiaPaymentService".equals(processName))
        {
            initAccountService();
        } else if ("com.brarofen.player.walkman".equals(processName))
        {
            GlobalConfig.setAppContext(appContext);
            GlobalConfig.setAppRootDir(Config.getAppRootDir());
            GlobalConfig.setDebug(false);
            // The process name is recorded before the music player starts in this process.
            ProcessNameProvider.setProcessName("com.brarofen.player.walkman");
            AsyncTask.class.hashCode();

            Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(appContext));
            MusicPlayerController.getInstance().start();

            AccountHelper.init(appContext,
                    AccountParams.Type.PHOENIX);
            initLogger();

            AppManager.init(appContext, ThreadPool.NORMAL_PRIOR_EXECUTOR,
                    new AppManagerCallback(this));
            AppManager.getInstance().addAppListener(appListener);
            AppManager.getInstance().addPackageListener(packageListener);

            DownloadManager.getInstance();

            new Thread(new WalkmanInitTask(this)).start();
        } else if ("com.brarofen.framework.webdownload".equals(processName))
        {
            // Music and video generators are registered first, before GlobalConfig is set.
            WebDownloadType.registerDownloadGenerator(WebDownloadType.MUSIC, new MusicDownloadGenerator(this));
            WebDownloadType.registerDownloadGenerator(WebDownloadType.VIDEO, new VideoDownloadGenerator(this));

            GlobalConfig.setAppContext(appContext);
            GlobalConfig.setAppRootDir(Config.getAppRootDir());
            GlobalConfig.setDebug(false);
            ProcessNameProvider.setVendorName("samplevendor");
            ProcessNameProvider.setProxyName("proxy");
            AsyncTask.class.hashCode();

            Thread.setDefaultUncaughtExceptionHandler(new AppCrashHandler(appContext));

            AccountHelper.init(appContext,
                    AccountParams.Type.PHOENIX);
            initLogger();
        } else
        {
            isMainProcess = true;
            initServices();
        }
        // Runs in every process after the branch; each branch has set logger through initLogger.
        logger.getToolkit().init(this.getApplicationContext());
    }

    @Override
    public void onLowMemory()
    {
        // The loader is created lazily and may never exist in this process, so the memory cache is
        // cleared only if it does.
        if (imageLoader != null)
        {
            imageLoader.clearMemoryCache();
        }
        super.onLowMemory();
    }

    @Override
    public void onTerminate()
    {
        // Only the main process unregisters, since only it runs initServices.
        if (isMainProcess)
        {
            BackgroundServiceSettingHelper.getInstance().unregisterPrefListener();
        }
        super.onTerminate();
    }

    /**
     * Field initialisers run when the object is constructed. This one is declared last, but it is
     * set before onCreate calls initServices, which registers it.
     */
    private final AppMd5ScanController.ScanListener scanCallback = new Md5ScanCallback(this);
}

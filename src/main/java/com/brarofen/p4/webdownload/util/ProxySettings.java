package com.brarofen.p4.webdownload.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.os.Parcelable;
import android.util.ArrayMap;
import android.webkit.WebView;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.p4.webdownload.PhoenixProxyCacheManager;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpHost;
import org.jboss.netty.channel.ChannelException;
import org.littleshoot.proxy.DefaultHttpProxyServer;
import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.ProxyUtils;

public final class ProxySettings {

    /**
     * Proxy port for the main process (see dispatchProxyChange). It starts at 8293 and changes
     * only through rotatePrimaryPort, which always moves it to a higher value.
     */
    private static int primaryPort = 8293;
    private static int secondaryPort = 8294;

    /**
     * Undoes setWebkitProxy by giving an empty host and port 0 to the same SDK-specific path;
     * before 4.0 it nulls mProxyHost instead. Returns what that path reports, and false when an
     * exception is logged.
     */
    public static boolean clearWebkitProxy(Context context) {
        boolean off = false;
        // The system properties are emptied before any reflection runs, so they stay cleared even
        // when the WebView path fails.
        setSystemProxy("", "");
        try {
            // before 4.0
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Object requestQueueObject = getNetworkRequestQueue(context
                        .getApplicationContext());
                if (requestQueueObject != null) {
                    // Clears the same field that setWebkitProxy fills with an HttpHost.
                    setFieldValue(requestQueueObject, "mProxyHost", null);
                    off = true;
                }
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                // ice cream sandwich
                off = setProxyApi14(context, "", 0);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // 4.1-4.1.2 -> 4.3
                off = setProxyApi41(context, "", 0);
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                off = setProxyApi44(context, "", 0);
            } else {
                off = setProxyLatestApi(context, "", 0);
            }
        } catch (Exception e) {
            Log.e("ProxySettings", "error setting up webkit proxying", e);
        }

        return off;
    }

    /**
     * When SystemUtil.aboveApiLevel(LOLLIPOP) holds and a receiver is being set up for
     * PROXY_CHANGE, builds a PROXY_CHANGE intent that carries this process's loopback proxy and
     * posts its delivery to the receiver. Returns the intent. Returns null when the SDK check
     * fails, the filter does not match, the process is not recognised, or reflection fails.
     */
    public static Intent dispatchProxyChange(Application application,
            BroadcastReceiver receiver, IntentFilter filter) {
        if (!SystemUtil.aboveApiLevel(Build.VERSION_CODES.LOLLIPOP)) {
            return null;
        }
        // Only the filter's first action is checked, so a filter that lists PROXY_CHANGE in a
        // later slot gets null.
        if (filter == null || !"android.intent.action.PROXY_CHANGE".equals(filter.getAction(0))) {
            return null;
        }

        HttpHost proxyHost;
        String processName = SystemUtil.getProcessName(application);
        String mainProcess = "com.brarofen.framework.webdownload";
        // The main process gets the primary port. Any other process gets the secondary port only
        // if it appears in ProcessNameProvider's list; otherwise nothing is dispatched.
        if (mainProcess.equals(processName)) {
            proxyHost = getPrimaryHttpHost();
        } else {
            List<String> processNames = ProcessNameProvider.getProcessNames();
            if (CollectionUtils.isEmpty(processNames) || !processNames.contains(processName)) {
                return null;
            }
            proxyHost = getSecondaryHttpHost();
        }

        try {
            Class.forName("android.net.ProxyProperties");
        } catch (Throwable e) {
            // ignore
        }
        try {
            Intent proxyIntent = new Intent("android.intent.action.PROXY_CHANGE");

            Constructor<?> proxyInfoConstructor = Class.forName("android.net.ProxyInfo").getConstructor(
                    String.class, int.class, String.class);
            proxyInfoConstructor.setAccessible(true);
            Object proxyProperties = proxyInfoConstructor
                    .newInstance(proxyHost.getHostName(), proxyHost.getPort(), null);
            proxyIntent.putExtra("android.intent.extra.PROXY_INFO", (Parcelable) proxyProperties);

            // Delivery is posted to the main handler, so the receiver runs later on the main
            // thread, not inside this call.
            ConfigStore.getMainHandler().post(new ProxyChangeDispatcher(receiver, application, proxyIntent));
            return proxyIntent;
        } catch (Throwable e) {
            return null;
        }
    }

    public interface StartProxyListener {
        void onProxyServerStartFailed();

        void onProxyServerStartSuccess();

        void onProxyHttpHostSetFailed();

        void onProxyHttpHostSetSuccess();
    }

    public static int getSecondaryPort() {
        return secondaryPort;
    }

    public static String getSystemProxyHost() {
        return System.getProperty("http.proxyHost", "");
    }

    public static String getSystemProxyPort() {
        return System.getProperty("http.proxyPort", "");
    }

    public static String getLoopbackHost() {
        return "127.0.0.1";
    }

    /**
     * Builds a new HttpHost on each call, so it reflects the current primaryPort; hosts built
     * before a rotation keep the old port.
     */
    public static HttpHost getPrimaryHttpHost() {
        return new HttpHost(getLoopbackHost(), primaryPort);
    }

    public static String getPrimaryProxyAddress() {
        return getLoopbackHost() + ":" + primaryPort;
    }

    public static String getPrimaryProxyUrl() {
        return "http://" + getPrimaryProxyAddress() + "/";
    }

    /**
     * Example: with primary 8293 and secondary 8294, the new primary port lies in 8295..65534.
     */
    public static void rotatePrimaryPort() {
        primaryPort = randomFreePort(primaryPort, secondaryPort);
    }

    public static HttpHost getSecondaryHttpHost() {
        return new HttpHost(getLoopbackHost(), secondaryPort);
    }

    public static String getSecondaryProxyAddress() {
        return getLoopbackHost() + ":" + secondaryPort;
    }

    public static String getSecondaryProxyUrl() {
        return "http://" + getSecondaryProxyAddress() + "/";
    }

    public static void rotateSecondaryPort() {
        secondaryPort = randomFreePort(secondaryPort, primaryPort);
    }

    /**
     * Guarded by lock, which is also the monitor that ensureWebViewInitialized waits on until this
     * flag becomes true.
     */
    static boolean initialized = false;
    static Object lock = new Object();

    /**
     * Binds the server to httpHost's port, using a filter adapter and the supplied cache manager,
     * then checks that it is reachable by connecting to httpHost. Returns the running server.
     * Returns null if binding throws ChannelException or no connection succeeds in time; in both
     * cases the server has been stopped.
     */
    public static HttpProxyServer startProxyServer(PhoenixProxyCacheManager proxyCacheManager, HttpHost httpHost) {
        HttpProxyServer proxyServer = null;
        ProxyUtils.httpDate();
        final ProxyFilterSource proxyFilterSource = new ProxyFilterSource();
        ProxyFilterAdapter filter = new ProxyFilterAdapter(proxyFilterSource);
        proxyServer = new DefaultHttpProxyServer(httpHost.getPort(), filter, proxyCacheManager);

        boolean started = true;
        try {
            // Netty reports bind failures as ChannelException; the half-started server is stopped
            // before returning null.
            proxyServer.start(true, false);
        } catch (ChannelException e) {
            proxyServer.stop();
            return null;
        }

        InetSocketAddress inetSocketAddress = new InetSocketAddress(httpHost.getHostName(), httpHost.getPort());
        // poll until the proxy accepts connections
        int totoal = 2500;
        // With totoal 2500 and gap 50, attempts run for times 0 through 50: 51 connects with a 50
        // ms sleep after each failure, about 2.5 s in all.
        int gap = 50;
        int times = 0;
        while (true) {
            if (times > totoal / gap) {
                proxyServer.stop();
                started = false;
                break;
            }
            // A new Socket is created for each attempt because a socket cannot be reused after a
            // failed connect. The finally block closes it on every path.
            Socket socket = new Socket();
            try {
                socket.connect(inetSocketAddress);
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
                started = true;
                break;
            } catch (IOException e) {
                // ignore
            } finally {
                try {
                    socket.close();
                } catch (IOException e) {
                    // ignore
                }
            }

            try {
                Thread.sleep(gap);
            } catch (InterruptedException e) {
                // ignore
            }

            times++;
        }

        return started ? proxyServer : null;
    }

    /**
     * Looks only at fields declared on the object's runtime class, not its superclasses, and
     * forces access. A missing field throws NoSuchFieldException to the caller.
     */
    private static void setFieldValue(Object object, String field, Object value) throws IllegalAccessException, NoSuchFieldException {
        Field f = object.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(object, value);
    }

    private static void setSystemProxy(String host, String port) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);

        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", port);
    }

    /**
     * Writes the system properties, then takes the reflection path for this SDK level, using the
     * same version bands as clearWebkitProxy. Returns that path's result. Returns false when an
     * exception is logged, or when the request queue is null before 4.0.
     */
    public static boolean setWebkitProxy(Context context, HttpHost host) {

        setSystemProxy(host.getHostName(), String.valueOf(host.getPort()));

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    // ice cream sandwich
                    return setProxyApi14(context, host.getHostName(), host.getPort());
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // 4.1-4.1.2 -> 4.3
                    return setProxyApi41(context, host.getHostName(), host.getPort());
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    // 4.4
                    return setProxyApi44(context, host.getHostName(), host.getPort());
                } else {
                    return setProxyLatestApi(context, host.getHostName(), host.getPort());
                }
            } else {
                Object requestQueueObject = getNetworkRequestQueue(
                        context.getApplicationContext());
                if (requestQueueObject != null) {
                    setFieldValue(requestQueueObject, "mProxyHost", host);
                    return true;
                }
            }
        } catch (Exception e) {
            Log.e("ProxySettings", "error setting up webkit proxying", e);
        }

        return false;
    }

    /**
     * Invokes the hidden JWebCoreJavaBridge.updateProxy on the static BrowserFrame.sJavaBridge
     * with a ProxyProperties built from host and port. The static is read only after
     * ensureWebViewInitialized. Any reflective failure is logged and returns false.
     */
    private static boolean setProxyApi41(Context context, String host, int port) {
        ensureWebViewInitialized(context);

        Log.v("ProxySettings", "Setting proxy with 4.1 - 4.3 API.");
        try {
            Class webViewCoreClass = Class.forName("android.webkit.BrowserFrame");
            Class webViewClassicClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");

            Field f = webViewCoreClass.getDeclaredField("sJavaBridge");
            f.setAccessible(true);
            Object webViewCoreJBridge = f.get(null);

            Constructor<?> proxyPropertiesCtor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);

            Method updateProxyInstanceMethod = webViewClassicClass.getDeclaredMethod(
                    "updateProxy", proxyPropertiesClass);

            Object proxyProperties = proxyPropertiesCtor.newInstance(host, port, null);
            updateProxyInstanceMethod.invoke(webViewCoreJBridge, proxyProperties);
        } catch (Exception e) {
            Log.e("ProxySettings", "Setting proxy with >= 4.1 API failed with error: " + e.getMessage());
            return false;
        }
        Log.v("ProxySettings", "Setting proxy with 4.1 - 4.3 API successful!");

        return true;
    }

    /**
     * Ensures a WebView has been built once before hidden webkit statics are touched; WebView must
     * be built on the main thread. On the main thread it builds and destroys one, then wakes any
     * waiters. On other threads it posts a WebViewInitializer and blocks until initialized is
     * true, so the posted work must set the flag under lock and notify. Calling this off the main
     * thread while the main thread waits on the caller would never return.
     */
    private static void ensureWebViewInitialized(final Context context) {
        synchronized (lock) {
            if (initialized) {
                return;
            }
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            new WebView(context).destroy();
            synchronized (lock) {
                initialized = true;
                lock.notifyAll();
            }
        } else {
            ConfigStore.getMainHandler().post(new WebViewInitializer(context));

            // wait for initializing
            synchronized (lock) {
                while (!initialized) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        // do nothing
                    }
                }
            }
        }
    }

    /**
     * Makes the same updateProxy call on BrowserFrame.sJavaBridge as setProxyApi41, used for
     * 4.0.x. Failures are logged and return false.
     */
    private static boolean setProxyApi14(Context context, String host, int port) {

        ensureWebViewInitialized(context);

        try {

            Log.d("ProxySettings", "Setting proxy with 4.0 API.");

            Class webViewCoreClass = Class.forName("android.webkit.JWebCoreJavaBridge");
            Class proxyPropertiesClass = Class.forName("android.net.ProxyProperties");

            Method updateProxyInstanceMethod = webViewCoreClass.getDeclaredMethod("updateProxy", proxyPropertiesClass);
            Field f = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sJavaBridge");
            f.setAccessible(true);
            Object mJavaBridge = f.get(null);
            Constructor proxyPropertiesCtor = proxyPropertiesClass.getConstructor(String.class, int.class, String.class);
            Object proxyInstance = proxyPropertiesCtor.newInstance(host, port, null);

            updateProxyInstanceMethod.invoke(mJavaBridge, proxyInstance);
            Log.d("ProxySettings", "Setting proxy with 4.0 API successful!");
        } catch (Exception e) {
            Log.e("ProxySettings", "failed to set HTTP proxy: " + e);
            return false;
        }

        return true;
    }

    /**
     * Walks LoadedApk.mReceivers. For every receiver whose class name contains
     * ProxyChangeListener, it calls onReceive directly with a PROXY_CHANGE intent carrying
     * ProxyProperties. No broadcast is sent, so only receivers in this process are reached.
     * Returns true once the walk ends, even if nothing matched. Each caught reflective exception
     * logs its message and stack trace at verbose level and returns false.
     */
    @SuppressLint("NewApi")
    private static boolean setProxyApi44(Context context, String host, int port) {
        ensureWebViewInitialized(context);

        Log.v("ProxySettings", "Setting proxy with >= 4.4 API.");
        Context appContext = context.getApplicationContext();
        try {
            Class loadedApkClass = Class.forName(context.getApplicationInfo().className);
            Field mLoadedApkField = loadedApkClass.getField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mloadedApk = mLoadedApkField.get(appContext);
            Class loadedApkRefClass = Class.forName("android.app.LoadedApk");
            Field mReceiversField = loadedApkRefClass.getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            // Each value of the outer map is itself a map whose keys are the registered receiver
            // objects; the nested loop visits every one of them.
            ArrayMap receivers = (ArrayMap)mReceiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                Iterator mapKeyIterator = ((ArrayMap)receiverMap).keySet().iterator();
                while (mapKeyIterator.hasNext()) {
                    Object receiver = mapKeyIterator.next();
                    Class clazz = receiver.getClass();
                    // Matches by substring, so any receiver class with ProxyChangeListener
                    // anywhere in its name, including nested classes, is invoked.
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        Constructor<?> proxyPropertiesConstructor = Class.forName("android.net.ProxyProperties")
                                .getConstructor(String.class, int.class, String.class);
                        proxyPropertiesConstructor.setAccessible(true);
                        Object proxyProperties = proxyPropertiesConstructor.newInstance(host, port,
                                (String)null);

                        // The extra key here is proxy with ProxyProperties. setProxyLatestApi and
                        // dispatchProxyChange use android.intent.extra.PROXY_INFO with ProxyInfo
                        // instead.
                        intent.putExtra("proxy", (Parcelable)proxyProperties);
                        onReceiveMethod.invoke(receiver, appContext, intent);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        } catch (NoSuchFieldException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        } catch (IllegalAccessException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        } catch (IllegalArgumentException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        } catch (NoSuchMethodException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        } catch (InvocationTargetException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        } catch (InstantiationException e) {
            java.io.StringWriter sw = new java.io.StringWriter();
            e.printStackTrace(new java.io.PrintWriter(sw));
            String exceptionAsString = sw.toString();
            Log.v("ProxySettings", e.getMessage());
            Log.v("ProxySettings", exceptionAsString);
            return false;
        }
        Log.v("ProxySettings", "Setting proxy with >= 4.4 API successful!");

        return true;
    }

    /**
     * Used above 4.4.
     */
    private static boolean setProxyLatestApi(Context context, String host, int port) {
        boolean off = false;
        try {
            Context appContext = context.getApplicationContext();
            Class loadedApkClass = Class.forName("android.app.Application");
            Field mLoadedApkField = loadedApkClass.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            // The field is declared on Application, so reading it from appContext works for any
            // Application subclass.
            Object mloadedApk = mLoadedApkField.get(appContext);

            Class loadedApkRefClass = Class.forName("android.app.LoadedApk");

            Field receiversField = loadedApkRefClass.getDeclaredField("mReceivers");
            receiversField.setAccessible(true);
            ArrayMap receivers = (ArrayMap) receiversField.get(mloadedApk);
            for (Object receiverMap : receivers.values()) {
                Iterator mapKeyIterator = ((ArrayMap)receiverMap).keySet().iterator();
                while (mapKeyIterator.hasNext()) {
                    Object receiver = mapKeyIterator.next();
                    Class clazz = receiver.getClass();
                    if (clazz.getName().contains("ProxyChangeListener")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);
                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");
                        Constructor<?> proxyPropertiesConstructor = Class.forName("android.net.ProxyInfo")
                                .getConstructor(String.class, int.class, String.class);
                        proxyPropertiesConstructor.setAccessible(true);
                        Object proxyProperties = proxyPropertiesConstructor.newInstance(host, port, null);

                        intent.putExtra("android.intent.extra.PROXY_INFO", (Parcelable)proxyProperties);
                        onReceiveMethod.invoke(receiver, appContext, intent);
                    }
                }
            }
            off = true;
        } catch (Exception e) {
            off = false;
        }
        return off;
    }

    /**
     * Used before 4.0 only. Gets the webkit Network instance through its static
     * getInstance(Context) and returns its mRequestQueue field, or null when getInstance returns
     * null.
     */
    @SuppressWarnings("rawtypes")
    private static Object getNetworkRequestQueue(Context appContext)
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException,
            InvocationTargetException {
        Class requestQueueClass = Class.forName("android.webkit.Network");
        if (requestQueueClass != null) {
            Object requestQueueObject = getDeclaredMethod(requestQueueClass,
                    "getInstance", Context.class).invoke(requestQueueClass, appContext);
            if (requestQueueObject != null) {
                Field httpHostField = requestQueueObject.getClass()
                        .getDeclaredField("mRequestQueue");
                httpHostField.setAccessible(true);
                return httpHostField.get(requestQueueObject);
            }
        }
        return null;
    }

    /**
     * Uses getMethod, so only public methods, including inherited ones, are found.
     */
    private static Method getDeclaredMethod(Class clazz, String name,
                                            Class...parameterTypes)
            throws ClassNotFoundException, NoSuchMethodException {
        return clazz.getMethod(name, parameterTypes);
    }

    /**
     * Draws range + nextInt(65535 - range), which lies in range..65534, and redraws until the
     * value differs from both range and exclude. Example: range 8294 and exclude 8293 give
     * 8295..65534. The choice is arithmetic only; no socket is probed.
     */
    private static int randomFreePort(int range, int exclude) {
        /* Get a random port. */
        Random rand = new Random();
        int port = range;
        while (port == range ||
               port == exclude ||
               port >= 65535) {
            port = range + rand.nextInt(65535 - range);
        }
        return port;
    }
}

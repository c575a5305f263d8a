/*
 * Runs every configured location provider at the same time and reduces their fixes to one result.
 * Each provider's ProviderListener files fixes into bestFixes under that provider's priority,
 * keeping the most accurate one, and forwards every fix as an intermediate update while a run is
 * active. stop halts all providers and hands the fix of the highest priority present to
 * onFinalLocation. init must run before start, or start has no providers to run; a timed start
 * also needs a thread with a Looper.
 */
package com.brarofen.lbs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.brarofen.base.config.GlobalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Locator will choose a LocationProvider by itself, aim to get the best LocationFix
 * in the given time.
 */
public class Locator {

    static final String TAG = Locator.class.getSimpleName();

    private final LocationProvider.LocationOptions options = null;

    private List<LocationProvider> providers = new ArrayList<LocationProvider>();
    private boolean running;
    private UpdateListener listener;

    /**
     * Holds at most one fix per provider priority for the current run; start clears it, so fixes
     * never carry over between runs.
     */
    private final SparseArray<LocationFix> bestFixes = new SparseArray<LocationFix>();

    private Handler handler;
    /**
     * Posted with the timeout delay in start and removed from the handler in stop, so a stopped
     * run leaves no pending callback.
     */
    private Runnable timeoutTask = new TimeoutTask(this);

    public Locator() {
        this(null);
    }

    private Locator(LocationProvider.LocationOptions options) {
    }

    /**
     * Creates one provider per Providers constant. Each provider's listener is tagged with its
     * constant's priority, and that value becomes its key in bestFixes.
     */
    public final void init(Context appContext) {
        Providers[] values = Providers.values();

        for (Providers type : values) {
            LocationProvider provider = type.newLocationProvider(options);
            provider.init(appContext);
            provider.setListener(new ProviderListener(type.priority));
            providers.add(provider);
        }
    }

    public final void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * One shot updates. We will get a accurate location after timeout.
     */
    public final synchronized void start(final long timeout) {
        // A second start ends the current run through stop first, so the listener receives that
        // run's final fix before the new run begins.
        if (running) {
            stop();
        }
        bestFixes.clear();
        running = true;
        for (LocationProvider impl : providers) {
            impl.start();
        }

        // A timeout of zero or less posts no timer, and the run lasts until stop is called.
        if (timeout > 0) {
            // The handler is created once, on the thread of the first timed start, and is reused
            // by later starts until release clears it.
            if (handler == null) {
                if (Looper.myLooper() == null) {
                    throw new IllegalThreadStateException("This thread does not have a looper.");
                }
                handler = new Handler();
            }
            handler.postDelayed(timeoutTask, timeout);
        }
    }

    /**
     * Only an active run is stopped, so a second call does nothing and sends no second final
     * update.
     */
    public final synchronized void stop() {
        if (running) {
            if (handler != null) {
                handler.removeCallbacks(timeoutTask);
            }

            for (LocationProvider provider : providers) {
                provider.stop();
            }
            // running is cleared before dispatch; the final fix still goes out because dispatch
            // lets finalUpdate calls through.
            running = false;

            // Picks the largest key present. With fixes from AMAP (1) and SYSTEM (0) the AMAP fix
            // wins. With no fixes, priority stays -1, get returns null and onFinalLocation
            // receives null.
            int priority = -1;
            for (int i = 0; i < bestFixes.size(); i++) {
                int key = bestFixes.keyAt(i);
                if (key > priority) priority = key;
            }
            dispatch(bestFixes.get(priority), true);
        }
    }

    /**
     * Empties the provider list, so init must run again before a start can do any work. A later
     * timed start makes a new handler.
     */
    public final synchronized void release() {
        for (LocationProvider provider : providers) {
            provider.release();
        }
        providers.clear();
        handler = null;
    }

    private void dispatch(LocationFix location, boolean finalUpdate) {
        // Intermediate fixes that arrive when no run is active are dropped, but final updates
        // always pass.
        if (!running && !finalUpdate) return;
        if (listener != null) {
            if (!finalUpdate) {
                listener.onLocationUpdate(location);
            } else {
                listener.onFinalLocation(location);
            }
        }
        if (GlobalConfig.isDebug()) {
            StringBuilder messageBuilder = new StringBuilder();
            messageBuilder.append("location update. [isFinal: ").append(finalUpdate).append("]");
            messageBuilder.append(location == null ? "location null" : location.toString());
        }
    }

    private final class ProviderListener implements LocationProvider.LocationListener {
        private final int priority;

        private ProviderListener(int priority) {
            this.priority = priority;
        }

        @Override
        public final void onLocation(LocationFix location) {
            // For each priority, keep the fix with the smaller accuracy value. For example, stored
            // 30 and incoming 20 gives a replacement, incoming 50 keeps 30, and an equal value
            // takes the newer fix.
            if (bestFixes.get(priority) == null) {
                bestFixes.put(priority, location);
            } else {
                // accuracy 数值不大于已有的值时替换
                if (location.accuracy <= bestFixes.get(priority).accuracy) {
                    bestFixes.put(priority, location);
                }
            }
            // Every incoming fix is sent as an intermediate update, even one that did not replace
            // the stored fix.
            dispatch(location, false);
        }
    }

    /**
     * A higher priority wins the final pick in stop, so AMAP (1) is preferred over SYSTEM (0) when
     * both have delivered.
     */
    enum Providers {

        AMAP(1),
        SYSTEM(0);

        private final int priority;

        Providers(int priority) {
            this.priority = priority;
        }

        private LocationProvider newLocationProvider(LocationProvider.LocationOptions options) {
            switch (this) {
                case AMAP:
                    return new AmapLocationProvider(options);
                case SYSTEM:
                    return new SystemLocationProvider(options);
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * onLocationUpdate fires for each fix during a run. onFinalLocation fires once for each stop
     * of an active run and may receive null.
     */
    public interface UpdateListener {

        void onLocationUpdate(LocationFix location);

        void onFinalLocation(LocationFix finalLocation);
    }
}

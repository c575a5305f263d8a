/*
 * Keeps gift messages per app package and hands count changes to registered callbacks. The single
 * instance, made by getInstance, registers a gift-state listener with GiftManager and queues a
 * background load. markAsRead blocks in waitForLoaded until another thread sets the static loaded
 * flag and notifies on it. fetchGifts sends one GiftListRequest whose results go to giftListener.
 * updateMessageCount stores the count and posts a notify task to the main looper. reset drops the
 * in-memory map, zeroes the stored count and queues a clear task.
 */
package com.brarofen.wan.launcher.manager;

import android.os.Handler;
import android.os.Looper;

import com.brarofen.base.utils.ThreadPool;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.gift.http.model.GiftModel;
import com.brarofen.p4.gift.http.request.GiftListRequest;
import com.brarofen.p4.gift.manager.GiftManager;
import com.brarofen.utils.ListenerList;
import com.brarofen.wan.WanUserPreferences;
import com.brarofen.wan.launcher.models.GiftMessageModel;
import com.brarofen.wan.launcher.models.SimpleAppInfo;
import com.brarofen.wan.launcher.utils.FolderBadgeUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FolderMessageManager
{
    /**
     * Created lazily by getInstance and never set anywhere else.
     */
    private static FolderMessageManager instance;
    final GiftReceiveListener giftReceiver;
    /**
     * Package name to its gift messages. It is null before loading and after reset, and
     * onGiftReceived copes with that by skipping the lookup.
     */
    Map<String, List<GiftMessageModel>> giftMessagesByPackage;
    ListenerList<RefreshCallback> listeners;
    Handler mainHandler;
    /**
     * Static and shared by every instance. It is both the loaded flag and the monitor that
     * waitForLoaded waits on, so whatever sets it must also call notify on it.
     */
    static AtomicBoolean loaded;
    private final DataLoader.BannerCallback<GiftModel> giftListener;

    static {
        // Starts false, so a markAsRead that arrives before the first load finishes blocks.
        FolderMessageManager.loaded = new AtomicBoolean(false);
    }

    private FolderMessageManager() {
        super();
        this.giftListener = new GiftLoadCallback(this);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.listeners = new ListenerList<RefreshCallback>();
        this.giftReceiver = new GiftReceiveListener();
        // Registered before the load is queued, so gifts received during loading still reach
        // onGiftReceived, which handles the map still being null.
        GiftManager.getInstance().addListener(this.giftReceiver);
        // Queued last, after every field is set, because the task gets this and runs on another
        // thread.
        ThreadPool.execute(new LoadMessagesTask(this));
    }

    /**
     * Synchronized on the class so concurrent first calls make one instance; a second one would
     * register another listener and start another load.
     */
    public static synchronized FolderMessageManager getInstance() {
        if (FolderMessageManager.instance == null) {
            FolderMessageManager.instance = new FolderMessageManager();
        }
        return FolderMessageManager.instance;
    }

    // Stores the new message count and notifies the listeners on the main thread.
    static void updateMessageCount(final FolderMessageManager manager, final Set set, final int count) {
        // Saved before the post, so the listeners, which run later on the main thread, are
        // notified after the stored count already holds the new value.
        WanUserPreferences.setFolderMessageNum(count);
        manager.mainHandler.post(new NotifyListenersTask(manager, set, count));
    }

    /**
     * Joins names with a trailing comma: a.b and c.d give "a.b,c.d,".
     */
    private static String joinPackageNames(final List<SimpleAppInfo> list) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<SimpleAppInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().getPackageName()).append(",");
        }
        return sb.toString();
    }

    static void waitForLoaded() {
        synchronized (FolderMessageManager.loaded) {
            // Rechecks the flag after every wakeup, so a spurious or unrelated notify leaves the
            // caller waiting until the flag is true.
            while (!FolderMessageManager.loaded.get()) {
                try {
                    FolderMessageManager.loaded.wait();
                }
                catch (InterruptedException ex) {}
            }
        }
    }

    /**
     * Synchronized on the instance, while getInstance locks the class, so the two do not exclude
     * each other.
     */
    public final synchronized void addListener(final RefreshCallback refreshCallback) {
        this.listeners.add(refreshCallback);
    }

    /**
     * Waits for loading, then changes at most one message: the first UNREAD one in the package's
     * list becomes READ. Example: READ, UNREAD, UNREAD become READ, READ, UNREAD. A key with no
     * entry changes nothing and queues no save; any known key queues a save.
     */
    public final void markAsRead(final String key) {
        waitForLoaded();
        if (this.giftMessagesByPackage.containsKey(key)) {
            for (final GiftMessageModel giftMessageModel : this.giftMessagesByPackage.get(key)) {
                if (!this.giftMessagesByPackage.get(key).isEmpty() && giftMessageModel.getStatus() == MessageStatus.Status.UNREAD) {
                    giftMessageModel.setStatus(MessageStatus.Status.READ);
                    break;
                }
            }
            ThreadPool.execute(new SaveMessagesTask(this));
        }
    }

    /**
     * Null or empty input returns at once without a request; otherwise every package name goes
     * into a single comma-joined request.
     */
    public final void fetchGifts(final List<SimpleAppInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        new GiftListRequest(joinPackageNames(list)).load(0, Integer.MAX_VALUE, this.giftListener);
    }

    /**
     * The stored count is read before it is set to zero, so the badge is refreshed only when a
     * non-zero count is cleared. Example: stored 3 refreshes, stored 0 does not.
     */
    public final void reset() {
        this.giftMessagesByPackage = null;
        if (WanUserPreferences.getFolderMessageNum() != 0) {
            FolderBadgeUtil.refreshBadge(PhoenixApplication.getAppContext());
        }
        WanUserPreferences.setFolderMessageNum(0);
        ThreadPool.execute(new ClearMessagesTask(this));
    }

    final class GiftReceiveListener implements GiftManager.GiftStateListener
    {
        /**
         * Forwards a received gift to AppLauncherManager unless the same gift id is already stored
         * as READ under its package; a null gift or one not marked received is ignored.
         */
        @Override
        public final void onGiftReceived(final GiftModel giftModel) {
            if (giftModel != null && giftModel.isReceived()) {
                // Breaking out of this block skips the search and falls through to the forward
                // call, as do a null map, an unknown package and a list with no READ match.
                lookup: {
                    if (FolderMessageManager.this.giftMessagesByPackage != null && FolderMessageManager.this.giftMessagesByPackage.containsKey(giftModel.getPackageName())) {
                        final List list = FolderMessageManager.this.giftMessagesByPackage.get(giftModel.getPackageName());
                        if (list == null || list.isEmpty()) {
                            break lookup;
                        }
                        final Iterator<GiftMessageModel> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            final GiftMessageModel giftMessageModel = iterator.next();
                            // Example: gift id 7 stored as READ returns without forwarding; stored
                            // only as UNREAD, or not stored at all, it is forwarded.
                            if (giftMessageModel.getGiftModel().getId() == giftModel.getId() && giftMessageModel.getStatus() == MessageStatus.Status.READ) {
                                return;
                            }
                        }
                    }
                }
                AppLauncherManager.getInstance().onGiftReceivedForPackage(giftModel.getPackageName());
            }
        }
    }

    /**
     * Only holds the Status enum; implementing it lets GiftMessageModel name Status without
     * qualification.
     */
    public interface MessageStatus
    {

        public enum Status
        {
            READ,
            UNREAD
        }
    }

    /**
     * Callback added through addListener.
     */
    public interface RefreshCallback
    {
        void onRefresh();
    }
}

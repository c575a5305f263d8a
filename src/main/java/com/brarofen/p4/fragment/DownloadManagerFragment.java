/*
 * Lists download tasks and keeps them in step with the DownloadManager singleton. setupView builds
 * the list and registers a listener with the manager, and onDestroyView removes it. onStartLoading
 * fills the list on a background executor. The static helpers take the fragment as an argument and
 * edit the shared tasks list, pushing changes to the adapter and the empty tip. The options menu
 * sorts the list, pauses or resumes every matching task, and asks for confirmation before clearing
 * finished ones.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.ixvilin.R;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.ItemPaddingAdapter;
import com.brarofen.p4.anim.CollapseAnimator;
import com.brarofen.p4.download.DownloadHelper;
import com.brarofen.p4.download.DownloadInfo;
import com.brarofen.p4.download.DownloadListener;
import com.brarofen.p4.download.DownloadManager;
import com.brarofen.p4.download.adapter.DownloadAdapter;
import com.brarofen.p4.download.item.model.DownloadItem;
import com.brarofen.p4.download.item.model.DownloadItemFactory;
import com.brarofen.p4.download.item.view.DownloadItemViews;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.TaskExecutor;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.dialog.AlertDialog2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;

public class DownloadManagerFragment extends MyThingMenuFragment {
    /**
     * Statuses treated as in progress. "Pause all" cancels only tasks whose status is in this set.
     */
    private static final Set<DownloadInfo.Status> ACTIVE_STATUSES;

    ListView listView;
    DownloadAdapter adapter;
    /**
     * Items in display order. sortTasks swaps in a sorted ArrayList copy, so index-based edits
     * always act on whichever list is current.
     */
    List<DownloadItem> tasks = new LinkedList();

    enum SortType {
        STATUS,
        CREATED_TIME
    }

    static {
        ACTIVE_STATUSES = new HashSet();
        ACTIVE_STATUSES.add(DownloadInfo.Status.CREATED);
        ACTIVE_STATUSES.add(DownloadInfo.Status.DOWNLOADING);
        ACTIVE_STATUSES.add(DownloadInfo.Status.PAUSED);
        ACTIVE_STATUSES.add(DownloadInfo.Status.PENDING);
    }

    private final Comparator<DownloadItem> statusComparator = new StatusComparator(this);
    private final Comparator<DownloadItem> timeComparator = new TimeComparator(this);
    private final DownloadListener downloadListener = new DownloadListenerAdapter(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Linear search by download id that skips items without data or download info. It returns -1
     * when nothing matches. For example, with ids 7, 3, 9, searching for 9 returns 2.
     */
    private int indexOf(DownloadInfo taskInfo) {
        int index = 0;
        Iterator<DownloadItem> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            DownloadItem item = iterator.next();
            if (item.getData() != null && item.getData().getDownloadInfo() != null && item.getData().getDownloadInfo().getId() == taskInfo.getId()) {
                return index;
            }
            index++;
        }
        return -1;
    }


    private void sortTasks(SortType sortType) {
        if (tasks != null) {
            // Sorts a copy and then swaps it in, so the list handed to the adapter earlier is not
            // reordered in place.
            List<DownloadItem> data = new ArrayList(this.tasks);
            if (sortType == SortType.STATUS) {
                Collections.sort(data, statusComparator);
            } else {
                Collections.sort(data, timeComparator);
            }
            tasks = data;
            adapter.setData(tasks);
        }
    }

    // Replaces the item of the given download in place.
    static void replaceTask(DownloadManagerFragment fragment, DownloadInfo downloadInfo) {
        // Unlike updateTask, this does not push the list to the adapter or refresh the empty tip.
        int i = fragment.indexOf(downloadInfo);
        if (i != -1) {
            fragment.tasks.remove(i);
            fragment.tasks.add(i, DownloadItemFactory.create(downloadInfo));
        }
    }

    /**
     * The empty tip is refreshed even when the download is not found.
     */
    final void removeTask(DownloadInfo downloadInfo) {
        int i = indexOf(downloadInfo);
        if (i != -1) {
            tasks.remove(i);
            adapter.setData(tasks);
        }
        updateEmptyTips(tasks);
    }

    // Updates the item of the given download, or puts a new one at the top.
    static void updateTask(DownloadManagerFragment fragment, DownloadInfo downloadInfo) {
        // Unknown downloads are inserted at index 0, so new ones appear first whatever the current
        // sort.
        int i = fragment.indexOf(downloadInfo);
        if (i != -1) {
            fragment.tasks.set(i, DownloadItemFactory.create(downloadInfo));
        } else {
            fragment.tasks.add(0, DownloadItemFactory.create(downloadInfo));
        }
        fragment.adapter.setData(fragment.tasks);
        fragment.updateEmptyTips(fragment.tasks);
    }

    // Collapses the visible row of the download before removing it; without a visible row the task is removed directly.
    static void animateRemoveTask(DownloadManagerFragment fragment, DownloadInfo downloadInfo) {
        // Only rows currently on screen exist as child views, so only those can be animated.
        if (fragment.listView.getChildCount() != 0) {
            for (int i = 0; i < fragment.listView.getChildCount(); i++) {
                View child = fragment.listView.getChildAt(i);
                DownloadItem item = DownloadItemViews.getItem(child);
                if (item != null && item.getData() != null && item.getData().getDownloadInfo().getId() == downloadInfo.getId()) {
                    // The remove listener is given the fragment and the download so it can act
                    // once the collapse finishes.
                    CollapseAnimator.collapse(child, new RemoveTaskListener(fragment, downloadInfo));
                    return;
                }
            }
            // The download has no visible row, so it is removed directly, but only if it is in the
            // list with data.
            DownloadItem found = null;
            for (DownloadItem item : fragment.tasks) {
                if (item != null && item.getData() != null && item.getData().getDownloadInfo() != null
                        && item.getData().getDownloadInfo().getId() == downloadInfo.getId()) {
                    found = item;
                    break;
                }
            }
            if (found != null && found.getData() != null) {
                fragment.removeTask(downloadInfo);
            }
            return;
        }
        // With no child rows the task is removed directly.
        fragment.removeTask(downloadInfo);
    }

    // Deletes finished and failed downloads.
    static void clearCompletedTasks(DownloadManagerFragment fragment) {
        // A task is deleted when its status is SUCCESS or FAILED and it is either unprotected or
        // marked clearable. For example, a protected successful download that is not clearable is
        // kept. Deletion goes through the manager; this method does not edit the list.
        if (fragment.tasks != null) {
            for (DownloadItem item : fragment.tasks) {
                if (item.getData() != null && item.getData().getDownloadInfo() != null
                        && (item.getData().getDownloadInfo().getStatus() == DownloadInfo.Status.SUCCESS
                        || item.getData().getDownloadInfo().getStatus() == DownloadInfo.Status.FAILED)
                        && (!DownloadHelper.isProtected(item.getData().getDownloadInfo())
                        || DownloadHelper.isClearable(item.getData().getDownloadInfo()))) {
                    DownloadManager.getInstance().deleteDownload(item.getData().getDownloadInfo());
                }
            }
        }
    }

    /**
     * The tips are attached to the list view, not the content view.
     */
    void updateEmptyTips(List<DownloadItem> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            TipsHelper.showTips(listView, TipsType.MY_THING_DOWNLOAD_EMPTY);
        } else {
            TipsHelper.hideTips(listView, new TipsType[]{TipsType.MY_THING_DOWNLOAD_EMPTY});
        }
    }

    @Override
    protected final ListView getListView() {
        return listView;
    }

    @Override
    protected final int getMenuResId() {
        return R.menu.menu_my_things_download;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aa_common_listview_card;
    }

    @Override
    protected void setupView(View contentView) {
        PhoenixApplication.getLogger();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.MYTHING;
        LogPageUriSegment.DOWNLOAD.getSegment();
        BasicNameValuePair[] pairs = new BasicNameValuePair[0];
        this.listView = (ListView) contentView.findViewById(R.id.listview);
        ViewInflater.setupListView(this.listView);

        // The adapter gets the parent TabHostFragment when this fragment is nested in one, and
        // null otherwise.
        Fragment parent = getParentFragment();
        if (parent instanceof TabHostFragment)
            adapter = new DownloadAdapter(getActivity(), (TabHostFragment) parent);
        else {
            adapter = new DownloadAdapter(getActivity(), null);
        }

        // The same padding size is passed as both padding arguments.
        int dp5 = getActivity().getResources().getDimensionPixelSize(R.dimen.app_detail_normal_padding);
        listView.setAdapter(new ItemPaddingAdapter(adapter, dp5, dp5));
        // Registered here and removed in onDestroyView, so manager updates stop arriving once the
        // view is gone.
        DownloadManager.getInstance().addObserver(downloadListener);
    }

    @Override
    public void onDestroyView() {
        DownloadManager.getInstance().removeObserver(downloadListener);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.sorted_by_create) {
            sortTasks(SortType.CREATED_TIME);
        } else if (itemId == R.id.sorted_by_status) {
            sortTasks(SortType.STATUS);
        } else if (itemId == R.id.download_pause_all) {
            // "Pause all" cancels every task in an active status. "Continue all" restarts only
            // PAUSED tasks.
            if (tasks != null) {
                Iterator it = tasks.iterator();
                while (it.hasNext()) {
                    DownloadItem next = (DownloadItem) it.next();
                    if (next.getData() != null && next.getData().getDownloadInfo() != null && ACTIVE_STATUSES.contains(next.getData().getDownloadInfo().getStatus())) {
                        DownloadManager.getInstance().cancelDownload(next.getData().getDownloadInfo());
                    }
                }
            }
        } else if (itemId == R.id.download_continue_all) {
            if (tasks != null) {
                Iterator it2 = tasks.iterator();
                while (it2.hasNext()) {
                    DownloadItem next2 = (DownloadItem) it2.next();
                    if (next2.getData() != null && next2.getData().getDownloadInfo() != null && next2.getData().getDownloadInfo().getStatus() == DownloadInfo.Status.PAUSED) {
                        DownloadManager.getInstance().restartDownload(next2.getData().getDownloadInfo());
                    }
                }
            }
        } else if (itemId == R.id.download_clear_completed_task) {
            // Clearing completed tasks waits for the user to confirm in a dialog; the confirm and
            // cancel listeners both receive this fragment.
            AlertDialog2.Builder builder = new AlertDialog2.Builder(getActivity());
            builder.setTitle(R.string.download_clear_completed_task);
            builder.setMessage(R.string.download_clear_completed_task_tips);
            builder.setPositiveButton(R.string.clear, new ClearConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, new ClearCancelListener(this));
            builder.create().show();
        }
        // Every branch falls through to the base class, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPrepareLoading() {
        TipsHelper.showTips(getContentView(), TipsType.LOADING_TOP);
    }

    @Override
    protected void onStartLoading() {
        // The task list is loaded off the main thread by a task that receives this fragment.
        TaskExecutor.execute(new LoadTasksTask(this), new Void[0]);
    }

}

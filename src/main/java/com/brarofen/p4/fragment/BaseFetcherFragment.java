/*
 * Drives a paged list screen on top of a loader. onStartLoading asks a lazily created DataLoader2
 * for the first page. onDataFetched and onFetchError handle the outcome of each page, and
 * loadNextPage shows a footer row while it requests more. Subclasses supply the adapter, the
 * loader and how a page is appended. List scroll state saved in onSaveInstanceState is read back
 * in onCreate and is applied only after the first non-empty page has been appended, so the
 * restored position has rows to land on.
 */
package com.brarofen.p4.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.p4.adapter.CardListAdapter;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.loader.DataLoader2;
import com.brarofen.p4.tips.ErrorTipsHelper;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.NetContentListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public abstract class BaseFetcherFragment<T> extends NetworkAsyncLoadFragment
{
    /**
     * Holds the items themselves. The list view never sees it directly; it is wrapped by
     * footerAdapter together with the load-more footer.
     */
    protected BaseAdapter adapter;
    protected ListView listView;
    protected View loadMoreFooter;
    /**
     * Created on first use by getLoader. Read it through getLoader, because the field stays null
     * until then.
     */
    protected DataLoader2<T> loader;
    protected CardListAdapter footerAdapter;

    protected DataLoader.BannerCallback<T> loadCallback;

    /**
     * Pending scroll state restored from a saved bundle. It is kept until a non-empty page has
     * been appended, then cleared so it is applied only once.
     */
    private Parcelable listState;
    int position;

    public BaseFetcherFragment()
    {
        this.loadCallback = new LoadCallback(this);
    }

    // Shows the load-more footer and asks the loader for the next page.
    static void loadNextPage(BaseFetcherFragment fragment)
    {
        fragment.loadMoreFooter.setVisibility(View.VISIBLE);
        fragment.getLoader().loadMore();
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract void appendItems(ListAdapter listAdapter, int offset, List<T> items);

    protected abstract DataLoader2<T> createLoader();

    public final DataLoader2<T> getLoader()
    {
        // createLoader is called only while no loader exists, so later calls return the same
        // instance.
        if (this.loader == null)
            this.loader = createLoader();
        return this.loader;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.aa_common_listview_card;
    }

    /**
     * contentCount is the number of items already shown before this page. An empty page with
     * content already shown means the end of the list: the footer is hidden and a toast is shown.
     * An empty first page goes to onEmpty. Otherwise the page is appended at offset contentCount.
     * For example, with 20 items shown and a page of 10, appendItems receives offset 20.
     */
    protected void onDataFetched(int contentCount, int total, List<T> data)
    {
        if (data.isEmpty())
        {
            if (contentCount > 0)
            {
                this.loadMoreFooter.setVisibility(View.GONE);
                // getActivity is null once the fragment is detached, and in that case the toast is
                // skipped.
                FragmentActivity callback = getActivity();
                if (callback != null)
                    Toast.makeText(callback, R.string.no_more_fetch, Toast.LENGTH_SHORT).show();
            }
            else
                onEmpty();
        }
        else
        {
            this.loadMoreFooter.setVisibility(View.GONE);
            appendItems(this.adapter, contentCount, data);
            // The scroll state is restored only after appending, so the list has enough rows to
            // reach the saved position.
            if (this.listState != null)
            {
                this.listView.onRestoreInstanceState(this.listState);
                this.listState = null;
            }
        }
        // The loading tip is hidden in every branch, including the empty ones.
        TipsHelper.hideTips(getContentView(), new TipsType[] { TipsType.LOADING });
    }

    /**
     * Hook for an empty first page; it does nothing unless overridden.
     */
    protected void onEmpty()
    {
    }

    /**
     * When content is already on screen, a failed load-more only hides the footer. The full error
     * tip with a retry listener appears only when nothing has been shown yet.
     */
    protected final void onFetchError(int contentCount, ExecutionException error)
    {
        this.loadMoreFooter.setVisibility(View.GONE);
        TipsHelper.hideTips(getContentView(), new TipsType[] { TipsType.LOADING });
        if (contentCount == 0)
            ErrorTipsHelper.showErrorTips(getContentView(),
                    new RetryListener(this), error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
            return;
        // Uses the same key that onSaveInstanceState writes.
        this.listState = savedInstanceState.getParcelable("ixvilin.intent.extra.LIST_STATE");
    }

    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState)
    {
        this.listView = ((NetContentListView)rootView.findViewById(R.id.listview));
        ViewInflater.setupListView(this.listView);
        this.loadMoreFooter = ViewInflater.inflate((ViewGroup)this.listView, R.layout.p4_load_more_list_footer);
        this.loadMoreFooter.setVisibility(View.GONE);
        // The adapter is created only once, so it survives the view being rebuilt.
        if (this.adapter == null)
            this.adapter = createAdapter();
        this.adapter = this.adapter;
        List<View> list = new ArrayList<>();
        list.add(this.loadMoreFooter);
        // Wraps the inner adapter together with the single footer view, and that wrapper is what
        // the list view displays.
        this.footerAdapter = new CardListAdapter(null, list, this.adapter);
        this.listView.setAdapter(this.footerAdapter);
        // The scroll listener receives this fragment.
        this.listView.setOnScrollListener(new ScrollListener(this));
    }

    @Override
    protected void onPrepareLoading()
    {
        // The tip is skipped when the content view does not exist yet.
        if (getContentView() != null)
            TipsHelper.showTips(getContentView(), TipsType.LOADING);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Nothing is saved until the list view exists.
        if ((outState != null) && (this.listView != null))
            outState.putParcelable("ixvilin.intent.extra.LIST_STATE",
                                      this.listView.onSaveInstanceState());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStartLoading()
    {
        // Starts the first page through the lazily created loader.
        getLoader().load();
    }
}

/*
 * Shows a paged list of recommended app cards that grows with load-more; each page is converted to
 * card models, filtered, and stripped of packages the adapter already shows before the base class
 * receives it. The fragment remembers the recommendation switch and account uid it last loaded
 * for. onResume requests a load when either differs, and onStartLoading then resets the loader and
 * clears the adapter before storing the new values, so a changed setting or account rebuilds the
 * list from the first page. onCreateView must run before showEmptyView, which uses the views it
 * looks up.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.RecommendSettings;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.filter.AppListFilter;
import com.brarofen.p4.app.http.loader.AppRecommendLoader;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;

import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class AppRecommendFragment
		extends
		NetworkListAsyncloadFragment<AppCardModel>
{

	/**
	 * Starting values mean a first resume with recommendations enabled and no signed-in uid counts
	 * as unchanged, so no extra load is requested; any other starting state triggers a reset on
	 * the first check.
	 */
	private boolean                 cachedSwitch = true;
	private String                  cachedUid    = "";
	/**
	 * Kept so onStartLoading can skip the reset until createLoader has built a loader.
	 */
	private DataLoader<AppCardModel> loader;
	private TextView                noContentMessage;
	private View                    noContentLayout;
	private View rootView;
	
	private boolean hasStateChanged()
	{
		// A null uid is compared as "", matching what onStartLoading stores for a signed-out user.
		final String wdjUid = AccountConfig.getWDJUid();
		return RecommendSettings.isEnabled() != cachedSwitch
				|| !cachedUid.equals(wdjUid == null ? "" : wdjUid);
	}

	@Override
	protected final DataLoader<AppCardModel> createLoader()
	{
		// AppRecommendLoader is paired with AppCardConverter so pages arrive as AppCardModel.
		loader = new ConvertingDataSource<>(
				new AppRecommendLoader(),
				new AppCardConverter());
		return loader;
	}

	@Override
	protected final void loadPage(int offset, int limit,
			DataLoader.LoadResult<AppCardModel> result)
	{
		// Filtering runs first, so both the duplicate check and the base class see only the
		// filtered items.
		DataLoader.LoadResult<AppCardModel> data = AppListFilter.filter(result, true);

		List<AppCardModel> currentList = getAdapter().getData();
		List<AppCardModel> newList = data.items;
		// De-duplication is skipped when either list is null or empty.
		if (currentList != null && newList != null && currentList.size() != 0
				&& newList.size() != 0)
		{
			Iterator<AppCardModel> newIterator = newList.iterator();
			// New items are compared only with what the adapter already holds, not with each
			// other. For example, adapter [a, b] and page [b, c] leave [c], while a page [c, c]
			// keeps both.
			outer: while (newIterator.hasNext())
			{
				AppCardModel newModel = newIterator.next();
				for (AppCardModel currentModel : currentList)
				{
					if (newModel.getAppModel().getPackageName()
							.equals(currentModel.getAppModel().getPackageName()))
					{
						// Removing through the iterator avoids a ConcurrentModificationException,
						// but it requires the page's list to be mutable. continue outer stops
						// scanning after the first match.
						newIterator.remove();
						continue outer;
					}
				}
			}
		}

		// The original offset and limit are passed on, so the page can hold fewer items than
		// limit.
		super.loadPage(offset, limit, data);
	}

	@Override
	protected final CardAdapter createAdapter()
	{
		return new ContentCardAdapter();
	}

	@Override
	protected final void showEmptyView()
	{
		noContentLayout.setVisibility(View.VISIBLE);
		noContentMessage.setText(R.string.no_suggestion_result_tip);
	}

	@Override
	protected final boolean isLoadMoreEnabled()
	{
		return true;
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.common_list_layout;
	}
	
	protected final boolean isCacheEnabled()
    {
        return true;
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// This local shadows the rootView field, which is assigned in onInflated instead.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		noContentLayout = rootView.findViewById(R.id.no_content_layout);
		noContentMessage = (TextView) rootView
				.findViewById(R.id.no_content_message);
		return rootView;
	}

	@Override
    protected void onInflated(View rootView, Bundle savedInstanceState)
    {
        PhoenixApplication.getLogger();
        UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
        LogPageUriSegment.GUESS.getSegment();
        BasicNameValuePair[] pairs = new BasicNameValuePair[0];
        super.onInflated(rootView, savedInstanceState);
        this.rootView = rootView;
    }

    @Override
	public void onResume()
	{
		super.onResume();
		// Reloads only when the switch or uid differs from the values cached at the last reset.
		if (hasStateChanged())
		{
			requestLoad();
		}
	}

	@Override
	protected void onStartLoading()
	{
		// The reset and adapter clear happen before the values are cached, so the next
		// hasStateChanged returns false. super runs last, so loading begins on the emptied list.
		if (loader != null && hasStateChanged())
		{
			resetLoader();
			getAdapter().clear();
			cachedSwitch = RecommendSettings.isEnabled();
			final String wdjUid = AccountConfig.getWDJUid();
			cachedUid = wdjUid == null ? "" : wdjUid;
		}
		super.onStartLoading();
	}

}

/*
 * Lists other apps by one developer. onCreate reads the developer uid from the arguments,
 * createLoader builds a SameDeveloperAppLoader for it with an AppCardConverter, and every loaded
 * page is filtered before the base class gets it.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.adapter.ContentCardAdapter;
import com.brarofen.p4.app.card.model.AppCardModel;
import com.brarofen.p4.app.filter.AppListFilter;
import com.brarofen.p4.app.http.loader.SameDeveloperAppLoader;
import com.brarofen.p4.app.view.model.converters.AppCardConverter;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.loader.ConvertingDataSource;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;

import org.apache.http.message.BasicNameValuePair;

public class AppSameDeveloperFragment extends
        NetworkListAsyncloadFragment<AppCardModel> {

	private String developerUid;

	@Override
	protected final DataLoader<AppCardModel> createLoader() {
		// Depends on onCreate having set developerUid. It is "" without arguments, and it can be
		// null when arguments exist without the developer_uid key.
		return new ConvertingDataSource<>(new SameDeveloperAppLoader(developerUid),
				new AppCardConverter());
	}

	@Override
	protected final void loadPage(int offset, int limit,
			DataLoader.LoadResult<AppCardModel> result) {
		// The filtered result goes on with the original offset and limit, so a page may be shorter
		// than limit.
		super.loadPage(offset, limit, AppListFilter.filter(result, true));
	}

	@Override
	protected final CardAdapter createAdapter() {
		return new ContentCardAdapter();
	}

	@Override
	protected final void showEmptyView() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			developerUid = args.getString("developer_uid");
		} else {
			developerUid = "";
		}
	}

	@Override
	protected void onInflated(View rootView, Bundle savedInstanceState) {
		super.onInflated(rootView, savedInstanceState);
		PhoenixApplication.getLogger();
		UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
		LogPageUriSegment.SAME_DEVELOPER.getSegment();
		BasicNameValuePair[] pairs = new BasicNameValuePair[0];
	}
}

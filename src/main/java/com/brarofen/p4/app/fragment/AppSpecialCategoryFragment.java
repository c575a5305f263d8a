/*
 * Shows one app category page. The arguments give the category tag and whether the page was opened
 * from explore, which switches the header layout. onInflated wires the list, header, action bar
 * and buttons. onStartLoading launches a CategoryInfoTask that fetches the category for the tag
 * and current city in the background, then fills the list with a CategorySectionAdapter, a
 * related-categories footer and a banner image. The static helpers updateHeaderOnScroll and
 * onCityChanged work on a fragment passed in, and switchCity repeats the fetch. A GameCardTask
 * stays registered with the data manager from onInflated until onDestroyView. While visible, the
 * list is handed to the nearest ScrollDraggableLayout ancestor and released when hidden.
 */
package com.brarofen.p4.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.app.adapter.CategorySectionAdapter;
import com.brarofen.p4.app.http.request.SpecialCategoryRequestBuilder;
import com.brarofen.p4.app.model.AppSpecialCategoryInfo;
import com.brarofen.p4.app.view.AppCategoryRelatedView;
import com.brarofen.p4.community.eventbus.event.ListScrollEvent;
import com.brarofen.p4.fragment.NetworkAsyncLoadFragment;
import com.brarofen.p4.fragment.PauseResumeCallback;
import com.brarofen.p4.home.HomeListHelper;
import com.brarofen.p4.log.LogPageUriSegment;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.ContentListView;
import com.brarofen.p4.view.ScrollDraggableLayout;
import com.brarofen.p4.view.dialog.AlertDialog2;

import de.greenrobot.event.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class AppSpecialCategoryFragment extends NetworkAsyncLoadFragment
		implements PauseResumeCallback
{
	/**
	 * Read from argument_tag in onCreate; used for the request category, both titles and the log
	 * pairs.
	 */
	private String categoryTag;

	private ImageView backButton, searchButton;

	/**
	 * Package-private views read by updateHeaderOnScroll and onCityChanged.
	 */
	TextView actionBarTitle, categoryTitle, cityName;

	private AsyncImageView backgroundImage;

	private ContentListView contentList;

	private View tipsView;

	private AppCategoryRelatedView relatedView;
	private LinearLayout cityHeader;
	private TextView cityNameView;

	RelativeLayout headerContainer;
	private RelativeLayout actionBarContainer;

	/**
	 * The scroll distance over which the header fades and slides. For example, a 200 px header
	 * with a 56 px action bar gives 144.
	 */
	int headerHeightDiff;

	/**
	 * Selects O2O logging, the city list header and the hidden header and action bar.
	 */
	private boolean fromExplore;

	/**
	 * Kept so onDestroyView unregisters the same instance that onInflated registered.
	 */
	private GameCardTask cityListener;

	protected void onInflated(View rootView, Bundle savedInstanceState)
	{
		if (fromExplore)
		{
			PhoenixApplication.getLogger();
			UrlPackage.Vertical vertical = UrlPackage.Vertical.O2O;
			LogPageUriSegment.O2O.getSegment();
			BasicNameValuePair[] pairs = new BasicNameValuePair[0];
		} else
		{
			PhoenixApplication.getLogger();
			UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
			LogPageUriSegment.buildSegment(LogPageUriSegment.CATEGORY, LogPageUriSegment.APP);
			BasicNameValuePair[] pairs = {new BasicNameValuePair("cat", categoryTag),
					new BasicNameValuePair("sub_cat", categoryTag)};
		}
		contentList = (ContentListView) rootView
				.findViewById(R.id.content_list);
		contentList.setDraggable(true);
		// Outside explore, a placeholder view is the first list row. From explore, the city header
		// takes that slot, and only then is cityNameView assigned; updateCityHeader checks
		// fromExplore before using it.
		if (!fromExplore)
		{
			contentList.addHeaderView(ViewInflater.inflate(getActivity(),
					R.layout.category_header_place_holder_layout));
		} else
		{
			cityHeader = (LinearLayout) ViewInflater.inflate(getActivity(),
					R.layout.category_header_city);
			cityNameView = (TextView) cityHeader
					.findViewById(R.id.header_city_name);
			contentList.addHeaderView(cityHeader);
		}
		actionBarTitle = (TextView) rootView
				.findViewById(R.id.text_view_action_bar_title);
		categoryTitle = (TextView) rootView.findViewById(R.id.txt_category_title);
		cityName = (TextView) rootView.findViewById(R.id.txt_city_name);
		headerContainer = (RelativeLayout) rootView
				.findViewById(R.id.header_container);
		actionBarContainer = (RelativeLayout) rootView
				.findViewById(R.id.actionbar_container);
		// From explore, both containers are gone, so scroll fading changes views the user cannot
		// see.
		if (fromExplore)
		{
			headerContainer.setVisibility(View.GONE);
			actionBarContainer.setVisibility(View.GONE);
		}
		// Inflated once per view and reused as the footer on every load.
		relatedView = AppCategoryRelatedView.inflate(contentList);
		headerHeightDiff = getResources().getDimensionPixelSize(
				R.dimen.app_category_header_height)
				- getResources().getDimensionPixelSize(R.dimen.actionbar_height);
		backgroundImage = (AsyncImageView) rootView
				.findViewById(R.id.image_view_background);
		contentList.setOnScrollListener(new CategoryScrollListener(this));
		categoryTitle.setText(categoryTag);
		backButton = (ImageView) rootView.findViewById(R.id.back);
		searchButton = (ImageView) rootView.findViewById(R.id.search);
		HeaderClickListener backListener = new HeaderClickListener(this);
		backButton.setOnClickListener(backListener);
		actionBarTitle.setOnClickListener(backListener);
		searchButton.setOnClickListener(new SearchClickListener(this));

		tipsView = rootView.findViewById(R.id.tips_view);

		// Registers a new listener object every time the view is inflated; onDestroyView removes it.
		cityListener = new GameCardTask(this);
		PhoenixApplication.getDataManager().registerListener(cityListener);

		// If the page is already visible, the list is attached now; otherwise
		// setUserVisibleHint(true) attaches it later.
		if (getUserVisibleHint())
		{
			attachContentList();
		}
	}

	@Override
	public void onDestroyView()
	{
		PhoenixApplication.getDataManager().unregisterListener(cityListener);
		super.onDestroyView();
	}

	@Override
	protected void onStartLoading()
	{
		// A new task runs on every start. cityName is the fixed header label, while cityNameView
		// is the list header updated by updateCityHeader.
		new CategoryInfoTask().execute();

		String cityNameString = PhoenixApplication.getDataManager()
				.getCityName();
		cityName.setText(cityNameString);
		updateCityHeader(cityNameString);
	}

	private void updateCityHeader(String cityNameString)
	{
		if (fromExplore)
		{
			// An empty city hides the view, but the template text is still set with an empty name.
			if (TextUtils.isEmpty(cityNameString))
			{
				cityNameView.setVisibility(View.GONE);
			} else
			{
				cityNameView.setVisibility(View.VISIBLE);
			}
			cityNameView.setText(getString(R.string.head_city_template,
					cityNameString));
		}
	}

	final void switchCity(String cityNameString)
	{
		// The request reads the city from the data manager in fetchCategory, so newCity only
		// changes the labels.
		TipsHelper.showTips(tipsView, TipsType.LOADING);
		new CategoryInfoTask().execute();
		cityName.setText(cityNameString);
		updateCityHeader(cityNameString);
	}

	/**
	 * Fades the header titles and moves the header up as the list scrolls.
	 */
	static void updateHeaderOnScroll(AppSpecialCategoryFragment fragment, int scrollY)
	{
		// The offset is clamped and the ratio runs from 0 to 1. With a diff of 144, scrollY 72
		// gives alpha 0.5 for all three titles and a shift of -72; scrollY 300 gives ratio 1 and a
		// shift of -144.
		int offset = Math.min(scrollY, fragment.headerHeightDiff);
		float ratio = (float) offset / fragment.headerHeightDiff;
		ViewHelper.setAlpha(fragment.actionBarTitle, ratio);
		ViewHelper.setAlpha(fragment.categoryTitle, 1.0F - ratio);
		ViewHelper.setAlpha(fragment.cityName, 1.0F - ratio);
		ViewHelper.setTranslationY(fragment.headerContainer, -offset);
	}

	/**
	 * Asks before switching when the page has been visible for a while,
	 * otherwise switches right away.
	 */
	static void onCityChanged(AppSpecialCategoryFragment fragment, String newCity)
	{
		Context activity = fragment.getActivity();
		// A detached fragment has no activity, so the city change is dropped.
		if (activity != null)
		{
			// The dialog appears only after at least 2000 ms of visibility; a page that became
			// visible 1500 ms ago switches silently. While lastVisibleTime is still 0, the elapsed
			// time equals the clock, so the time test passes.
			if (fragment.getUserVisibleHint()
					&& System.currentTimeMillis() - fragment.lastVisibleTime >= 2000L)
			{
				// The dialog is not cancelable, so the user must pick confirm or cancel. newCity
				// fills both format arguments.
				new AlertDialog2.Builder(activity)
						.setTitle(R.string.city_changed_dialog_title)
						.setMessage(String.format(activity.getString(R.string.city_changed_dialog_content),
								newCity, newCity))
						.setCancelable(false)
						.setPositiveButton(R.string.city_changed_dialog_confirm,
								new CityChangeConfirmListener(fragment, newCity))
						.setNegativeButton(R.string.cancel, new CityChangeCancelListener(fragment))
						.create().show();
			} else
			{
				fragment.switchCity(newCity);
			}
		}
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.p4_app_special_category;
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Arguments are required here: getArguments returning null throws. A missing
		// argument_from_explore key means false.
		categoryTag = args.getString("argument_tag");
		fromExplore = args.getBoolean("argument_from_explore", false);
	}

	@Override
    public void onAttach(Activity activity)
    {
        // Paired with the unregister in onDetach.
        EventBus.getDefault().register(this);
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    public void onEventMainThread(ListScrollEvent event)
    {
        HomeListHelper.handleScrollEvent(contentList, event.getTarget());
    }
    
    private final class CategoryInfoTask extends
			AsyncTask<Void, Void, AppSpecialCategoryInfo>
	{
		@Override
		protected void onPreExecute()
		{
			// Runs on the main thread before the background fetch starts.
			TipsHelper.showTips(tipsView, TipsType.LOADING);
		}

		private AppSpecialCategoryInfo fetchCategory()
		{
			AppSpecialCategoryInfo info = null;
			SpecialCategoryRequestBuilder request = new SpecialCategoryRequestBuilder();
			String cityNameString = PhoenixApplication.getDataManager()
					.getCityName();
			request.setCategory(categoryTag).setCity(cityNameString);

			try
			{
				// Any exception leaves info null, so onPostExecute skips the content but still
				// hides the loading tips.
				info = PhoenixApplication
						.getHttpManager()
						.fetch(request.build(),
								AppSpecialCategoryInfo.class);
			} catch (Exception e)
			{
			}

			return info;
		}

		@Override
		protected AppSpecialCategoryInfo doInBackground(Void... params)
		{
			return fetchCategory();
		}

		@Override
		protected void onPostExecute(AppSpecialCategoryInfo result)
		{
			// Skips all UI work once the fragment is detached.
			if (getActivity() == null)
			{
				return;
			}
			if (result != null)
			{
				// Each success installs a fresh adapter. The footer is removed before it is
				// re-added, so repeated loads keep a single copy of it.
				CategorySectionAdapter adapter = new CategorySectionAdapter();
				adapter.setSections(result.getCategorySections());
				contentList.setAdapter(adapter);
				contentList.removeFooterView(relatedView);
				relatedView.bind(result.getRelatedCategories());
				contentList.addFooterView(relatedView);

				TagInfo categoryData = result.getCategory();
				// The banner loads only when the category exists and has a non-empty banner.
				if (categoryData != null
						&& !TextUtils.isEmpty(categoryData.getBanner()))
				{
					backgroundImage.loadImage(
							categoryData.getBanner(),
							R.color.holo_red_light);
				}
			}
			// Tips are hidden and the title set whether or not the fetch succeeded.
			TipsHelper.hideTips(tipsView, new TipsType[] {TipsType.LOADING});

			actionBarTitle.setText(categoryTag);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		// When hidden, the first ScrollDraggableLayout ancestor releases its content view. The
		// early return leaves lastVisibleTime unchanged.
		if (!isVisibleToUser)
		{
			for (ViewParent vg = (ViewParent) getView(); vg != null; vg = vg
					.getParent())
			{
				if (vg instanceof com.brarofen.p4.view.ScrollDraggableLayout)
				{
					((com.brarofen.p4.view.ScrollDraggableLayout) vg).releaseContentScrollView();
					break;
				}
			}
			return;
		}
		attachContentList();
		// Records when the page became visible, for the 2000 ms test in onCityChanged.
		lastVisibleTime = System.currentTimeMillis();
	}

	private void attachContentList()
	{
		for (ViewParent vg = (ViewParent) getView(); vg != null; vg = vg
				.getParent())
		{
			// Before onInflated, contentList is null and nothing is attached.
			if (vg instanceof com.brarofen.p4.view.ScrollDraggableLayout
					&& contentList != null)
			{
				((com.brarofen.p4.view.ScrollDraggableLayout) vg)
						.setContentScrollView(contentList);
				break;
			}
		}
	}

	/**
	 * Milliseconds since the epoch; 0 until the page first becomes visible.
	 */
	long	lastVisibleTime;

	@Override
	protected void onPrepareLoading()
	{
	}

	@Override
	public final void pause()
	{
		// Null when called before the view is inflated.
		if (contentList != null)
		{
			contentList.pause();
		}
	}

	@Override
	public final void resume()
	{
		if (contentList != null)
		{
			contentList.resume();
		}
	}
}

/*
 * Clean result screen titled "/clean/result". onFinishInflate binds the child views by id, builds
 * a deep-clean entry and, when HibernationManager reports packages, pins a hibernate entry into
 * the ads list. createAdsItem fills one AdsListItem per ItemType with an icon, a tag value, a
 * title and a click listener that is given this layout. Back presses go first to ShortcutReminder.
 */
package com.ixvilin.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.BackPressInterceptor;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.background.ShortcutReminder;
import com.ixvilin.app.ui.view.ads_list_view.AdsListItem;
import com.ixvilin.app.ui.view.ads_list_view.AdsListView;
import com.ixvilin.app.ui.view.ads_list_view.ItemType;
import com.ixvilin.utils.TitleProvider;
import com.brarofen.accessibility.hibernation.HibernationManager;

public class CleanedLayout extends android.support.design.widget.CoordinatorLayout implements ActivityAware,
		BackPressInterceptor, TitleProvider {
	public RelativeLayout container;
	
	public TextView titleView;

	public TextView summaryView;

	public LinearLayout bottomLayout;
	
	public AdsListView adsList;
	
	private AdsListItem deepCleanEntry;
	
	CleanActivity activity;
	
	public CleanedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only DEEP_CLEAN, NOTIFICATION and HIBERNATE get their fields filled; any other type returns
	 * an item with just its type set.
	 */
	private AdsListItem createAdsItem(ItemType type) {
		Resources resources = IxviLinApplication.getInstance().getResources();
		AdsListItem item = new AdsListItem();
		item.type = type;
		switch (type) {
		case DEEP_CLEAN:
			// sortOrder takes the resolved color value and flags a fixed number; the deep-clean
			// entry leaves title unset.
			item.sortOrder = resources.getColor(R.color.resultDeepCleanText);
			item.iconResId = R.drawable.ic_action_filed_folder;
			item.flags = 2130837703;
			item.clickListener = new CleanedDeepClickListener(this);
			break;
		case NOTIFICATION:
			item.sortOrder = resources.getColor(R.color.resultNotiText);
			item.iconResId = R.drawable.ic_action_filed_notification;
			item.flags = 2130837704;
			item.title = resources.getString(R.string.resultNotiText);
			item.clickListener = new CleanedNotificationClickListener(this);
			break;
		case HIBERNATE:
			// The hibernate entry uses a literal ARGB color for sortOrder and the ic_tag_boost
			// drawable id as its flags.
			item.sortOrder = 0xFF4766B3;
			item.iconResId = R.drawable.ic_action_filed_hibernate;
			item.flags = R.drawable.ic_tag_boost;
			item.title = "顽固应用会在后台自行启动";
			item.clickListener = new CleanedBoosterClickListener(this);
			break;
		}

		return item;
	}

	@Override
	public boolean handleBack(CleanActivity activity) {
		// Let ShortcutReminder handle the back key
		if (ShortcutReminder.tryShowShortcut(this)) {
			return true;
		}
		return false;
	}

	@Override
	public String getTitle() {
		return "/clean/result";
	}

	@Override
	@SuppressLint("PrivateResource")
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (RelativeLayout) findViewById(2131558553);
		titleView = (TextView) findViewById(2131558554);
		summaryView = (TextView) findViewById(2131558555);
		bottomLayout = (LinearLayout) findViewById(2131558556);
		adsList = (AdsListView) findViewById(2131558557);
		deepCleanEntry = createAdsItem(ItemType.DEEP_CLEAN);
		// refreshPackages runs on every inflate, and the hibernate entry is pinned only when it
		// returns at least one package.
		if (HibernationManager.getInstance().refreshPackages().size() > 0) {
			adsList.getAdapter().addPinned(createAdsItem(ItemType.HIBERNATE));
		}
	}

	@Override
	public void setActivity(CleanActivity activity) {
		this.activity = activity;
		
	}
}

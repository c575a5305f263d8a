/*
 * Clean result screen titled "/clean/result". onFinishInflate binds the child views by id;
 * bindResult then fills the title with the cleaned size and the summary with a percentage of total
 * storage, and reports the page-show event. Back handling defers to ShortcutReminder in the same
 * way as CleanedLayout.
 */
package com.ixvilin.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.ixvilin.app.ui.view.ads_list_view.AdsListViewV2;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.StorageUtils;
import com.ixvilin.utils.TitleProvider;
import com.brarofen.logv3.model.packages.ShowEvent;

public class CleanedLayoutV2 extends android.support.design.widget.CoordinatorLayout implements ActivityAware,
		BackPressInterceptor, TitleProvider {
	public RelativeLayout container;

	public TextView titleView;

	public TextView summaryView;

	public LinearLayout bottomLayout;

	public AdsListViewV2 adsList;

	private CleanActivity activity;

	public CleanedLayoutV2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run after onFinishInflate, since it writes to titleView and summaryView.
	 */
	public void bindResult(long cleanedSize, long cleanedCount, long freeSize) {
		// title
		String cizeTitle = SizeFormatter.formatSizeWithPattern(cleanedSize,
				this.getResources().getString(R.string.cleaned_size_pattern));

		titleView.setText(cizeTitle);

		// summary
		if (cleanedCount == 0) {
			// A zero count shows the fixed no_usable_space text instead of a percentage.
			summaryView.setText(R.string.no_usable_space);
		} else {
			// Multiplying by 100 before the long division keeps an integer percent: a cleanedCount
			// of 50 with a total of 1000 gives 5000 / 1000 = 5.
			String summary = IxviLinApplication.getString2(
					R.string.cleaned_summary_pattern,
					new Object[] { 100L * cleanedCount / StorageUtils.getTotalSize() });
			summaryView.setText(summary);
		}
		
		if (freeSize > 0) {
			IxviLinApplication.getString2(R.string.cleaned_summary_free_space, new Object[] { SizeFormatter.formatSize(freeSize) });
		}
		
		// The page-show event is reported here, once per bindResult call, rather than in the
		// constructor.
		PageShowEvent event = new PageShowEvent().setUrlFromView(this)
				.setType(ShowEvent.Type.PAGE);
		event.report();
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
		adsList = (AdsListViewV2) findViewById(2131558557);
	}

	@Override
	public void setActivity(CleanActivity activity) {
		this.activity = activity;

	}
}

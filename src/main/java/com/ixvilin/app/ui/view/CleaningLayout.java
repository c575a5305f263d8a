/*
 * Progress screen for a clean run. startClean counts eligible garbage items per category and adds
 * one spinning row per category to itemContainer. It then either gives each item to a five-thread
 * pool as a CleaningTask or, when there is nothing to clean, finishes at once. finishClean sends
 * the end report, passes the cleaned count and size to the activity, and stores the finish time in
 * preferences.
 */
package com.ixvilin.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.CleanEvent;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.TitleProvider;
import com.ixvilin.v_2_2.cleanlist.holder.CategoryItemHolder;
import com.brarofen.logv3.model.packages.ShowEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CleaningLayout extends RelativeLayout implements ActivityAware,
		TitleProvider {
	static long updateInterval = 1000;
	
	/**
	 * Maps a category id to its number of eligible items; get returns 0 for a missing id, so a
	 * category's first item stores 1.
	 */
	SparseIntArray countByType = new SparseIntArray();
	
	/**
	 * Row view per category id, so a category's row can be found later.
	 */
	SparseArray<View> itemViews = new SparseArray<View>();

	long analysisEndTime = 0;

	long totalGarbageSize = 0;

	long cleanedSize = 0;

	long cleanedCount = 0;
	
	/**
	 * Set once at construction and passed to both CleanEvent reports; the reported duration is
	 * measured from startTime instead.
	 */
	private final long createTime = System.currentTimeMillis();

	long successCount = 0;

	long failCount = 0;

	private long startTime = 0;
	
	private boolean deep;
	
	private String pagePath;

	public CircleProgressBar progressBar;
	
	public TextView titleView;

	public TextView summaryView;
	
	public TipView tipView;
	
	public LinearLayout itemContainer;
	
	CleanActivity activity;

	final Html.TagHandler tagHandler;

	public CleaningLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		tagHandler = new NumTagHandler(this);
	}

	/**
	 * Only scanned items not hidden or skipped are counted, matching the set cleanInBackground submits.
	 */
	private void buildCategoryRows(List<BaseItem> items) {
		for (BaseItem item : items) {
			// Totals add on top of the current field values and are not reset here.
			if (item.scanned && !item.hidden && !item.cleaned) {
				totalGarbageSize += item.size;
				countByType.put(item.id, countByType.get(item.id) + 1);
			}
		}

		// Positions in countByType are sorted rather than ids, and keyAt(i) maps each sorted
		// position back to its id in ValueComparator's order.
		List<Integer> index = new ArrayList<Integer>(countByType.size());
		for (int i = 0; i < countByType.size(); ++i) {
			index.add(i);
		}
		Collections.sort(index, new ValueComparator(this));
		
		for(Integer i : index) {
			int id = countByType.keyAt(i);
			String title, summary;
			int icon;
			
			// Every counted id must match one of the seven cases; any other id throws and stops
			// building the screen.
			switch (id) {
			case 4:
				title = "应用垃圾";
				summary = "无用的应用垃圾,不影响使用";
				icon = R.drawable.ic_action_filed_app;
				break;
				
			case 2:
				title = "装过的安装包";
				summary = "使用过的应用安装包,不影响使用";
				icon = R.drawable.ic_action_filed_fence;
				break;
				
			case 8:
				title = "内存垃圾";
				summary = "无用的内存占用，清理可提高手机速度";
				icon = R.drawable.ic_action_filed_cache;
				break;
				
			case 64:
				title = "系统垃圾";
				summary = "无用的系统运行记录,不影响使用";
				icon = R.drawable.ic_action_filed_log;
				break;
				
			case 32:
				title = "卸载残留垃圾";
				summary = "应用卸载之后残留垃圾,不影响使用";
				icon = R.drawable.ic_action_filed_trash;
				break;
			case 16:
				title = "大文件";
				summary = "大于10M的文件";
				icon = R.drawable.ic_action_filed_large_files;
				break;
			case 1:
				title = "广告垃圾";
				summary = "无用的应用内广告,不影响使用";
				icon = R.drawable.ic_action_filed_ads;
				break;
			default:
				throw new RuntimeException("unknown task " + id);
			}
			
			CategoryItemHolder holder = new CategoryItemHolder(LayoutInflater.from(getContext()), itemContainer);
			holder.getIcon().setImageResource(icon);
			holder.getTitleText().setText(title);
			holder.getSummaryText().setText(summary);
			// Each row hides its check box and swaps the arrow for a drawable that spins with
			// rotate_infinite.
			holder.getCheckBox().setVisibility(GONE);
			holder.getArrow().setImageResource(R.drawable.ic_action_animate_doing);
			holder.getArrow().startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_infinite));
			itemContainer.addView(holder.itemView);
			itemViews.put(id, holder.itemView);
		}
	}

	private void cleanInBackground(List<BaseItem> items) {
		// Each call creates its own pool; shutdown lets the submitted tasks finish, accepts no new
		// ones and does not wait, so this returns at once.
		ExecutorService pool = Executors.newFixedThreadPool(5);
		for (BaseItem item : items) {
			// Same filter as buildCategoryRows, so each task belongs to a counted row; every task
			// also receives the full item list.
			if (item.scanned && !item.hidden && !item.cleaned) {
				pool.execute(new CleaningTask(this, item, items));
			}
		}
		pool.shutdown();
	}

	final void finishClean() {
		// send a report
		new CleanEvent(false, createTime, deep).setNormalSize(successCount)
				.setDeepSize(failCount)
				.setDuration(System.currentTimeMillis() - startTime).report();
		
		// With no activity set, the run still reports and stores the time, but no result screen is
		// shown.
		if (this.activity != null) {
			this.activity.showCleanedLayout(this, cleanedCount, cleanedSize);
		}

		PreferenceUtils.putLong("cai", System.currentTimeMillis());
	}

	/**
	 * Start cleaning action.
	 */
	public void startClean(List<BaseItem> items, boolean deep) {
		this.deep = deep;
		startTime = System.currentTimeMillis();
		new CleanEvent(true, createTime, deep).report();
		buildCategoryRows(items);
		analysisEndTime = System.currentTimeMillis();
		// When there is nothing to clean, the pool is skipped and finishClean runs synchronously
		// inside this call.
		if (totalGarbageSize > 0) {
			cleanInBackground(items);
		} else {
			finishClean();
		}
		// pagePath is assigned only after cleaning has started or finished, so getTitle returns
		// null until then.
		pagePath = deep ? "/clean/deep" : "/clean";
		PageShowEvent event = new PageShowEvent().setUrlFromView(this)
				.setType(ShowEvent.Type.PAGE);
		event.report();
	}

	@Override
	public String getTitle() {
		return pagePath;
	}

	@Override
	@SuppressLint("PrivateResource")
	protected void onFinishInflate() {
		super.onFinishInflate();
		progressBar = (CircleProgressBar) findViewById(2131558558);
		titleView = (TextView) findViewById(2131558501);
		summaryView = (TextView) findViewById(2131558554);
		tipView = (TipView) findViewById(2131558559);
		itemContainer = (LinearLayout) findViewById(2131558560);
		this.tipView.setAuto(false);
	}

	@Override
	public void setActivity(CleanActivity activity) {
		this.activity = activity;
	}
}

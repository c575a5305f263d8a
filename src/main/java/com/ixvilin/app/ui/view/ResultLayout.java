package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.ui.view.garbage_list_view.GarbageListView;
import com.ixvilin.config.BaseItem;

import java.util.List;

/**
 * The scan result page: the found items by group, the selected size, the clean button and the way
 * to the deep clean.
 */
public class ResultLayout extends LinearLayout implements ActivityAware {

    public TextView titleView;
    public TextView summaryView;
    public GarbageListView listView;
    public View actionBarView;
    public View headerView;
    public View footerView;
    public Button cleanButton;
    public TextView sizeText;
    long selectedSize = 0;
    CleanActivity listener;

    public ResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.result_title);
        summaryView = (TextView) findViewById(R.id.result_summary);
        listView = (GarbageListView) findViewById(R.id.result_list);
        actionBarView = findViewById(R.id.result_action_bar);
        headerView = findViewById(R.id.result_header);
        footerView = findViewById(R.id.result_footer);
        cleanButton = (Button) findViewById(R.id.result_clean_button);
        sizeText = (TextView) findViewById(R.id.result_size);

        cleanButton.setOnClickListener(new ResultLayoutCleanClickListener(this));
        findViewById(R.id.result_deep_clean).setOnClickListener(new ResultLayoutDeepCleanClickListener(this));
        listView.setCheckSizeListener(new ResultLayoutSizeListener(this));
    }

    public void setGarbageList(List<BaseItem> items) {
        listView.setGarbageList(items);
    }

    @Override
    public void setActivity(CleanActivity activity) {
        this.listener = activity;
    }
}

package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.scan.ScanService;

/**
 * The page shown while a scan runs: progress and the size found so far. It listens to the scan
 * while attached and hands the end of the scan to the activity.
 */
public class ScanningLayout extends LinearLayout implements ActivityAware {

    public TextView titleView;
    public TextView descView;
    public View headerView;
    public View contentView;
    public View footerView;
    public TextView sizeText;
    public CircleProgressBar progressView;
    long totalSize = 0;
    CleanActivity listener;
    private final ScanningLayoutCallback callback = new ScanningLayoutCallback(this);

    public ScanningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.scanning_title);
        descView = (TextView) findViewById(R.id.advice_title);
        headerView = findViewById(R.id.scanning_header);
        contentView = findViewById(R.id.c);
        footerView = findViewById(R.id.scanning_footer);
        sizeText = (TextView) findViewById(R.id.scanning_size);
        progressView = (CircleProgressBar) findViewById(R.id.scanning_progress);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted, because a scan listener may attach this layout while the scan calls its
        // listeners.
        post(new Runnable() {
            @Override
            public void run() {
                ScanService.instance.addListener(callback);
                ScanService.instance.start(true);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        ScanService.instance.removeListener(callback);
        super.onDetachedFromWindow();
    }

    @Override
    public void setActivity(CleanActivity activity) {
        this.listener = activity;
    }
}

/*
 * Coordinator layout that binds its views on inflation and sums the size of garbage items not yet
 * hidden, checked or cleaned. It shows a tip with that size and wires the action button only when
 * the sum is positive.
 */
package com.ixvilin.app.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.ads_list_view.AdsListView;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.SizeFormatter;

public class EmptyResultLayout extends android.support.design.widget.CoordinatorLayout implements ActivityAware {

    public RelativeLayout container;
    public TextView titleView;
    public TextView summaryView;
    public LinearLayout bottomLayout;
    public LinearLayout cleanTipContainer;
    public TextView sizeTipText;
    public Button actionButton;
    public AdsListView adsList;
    CleanActivity activity;

    public EmptyResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressLint("PrivateResource")
    protected void onFinishInflate() {
        super.onFinishInflate();
        container = (RelativeLayout) this.findViewById(R.id.scrollContainer);
        titleView = (TextView) this.findViewById(R.id.title);
        summaryView = (TextView) this.findViewById(R.id.summary);
        bottomLayout = (LinearLayout) this.findViewById(R.id.bottomLayout);
        cleanTipContainer = (LinearLayout) this.findViewById(R.id.cleanTipContainer);
        sizeTipText = (TextView) this.findViewById(R.id.cleanTipText);
        actionButton = (Button) this.findViewById(R.id.actionButton);
        adsList = (AdsListView) this.findViewById(R.id.adsList);

        // Reads the shared IxviLinApplication.garbageItems: an unchecked 3 MB item and a checked 2
        // MB item give a total of 3 MB.
        long total = 0;
        for (BaseItem item : IxviLinApplication.garbageItems) {
            if (!item.hidden && !item.checked && !item.cleaned) {
                total += item.size;
            }
        }

        // The sum is taken once at inflation, so later changes to garbageItems are not reflected.
        // At zero, cleanTipContainer keeps its layout visibility and actionButton gets no
        // listener.
        if (total > 0) {
            cleanTipContainer.setVisibility(VISIBLE);
            sizeTipText.setText(IxviLinApplication.getString2(R.string.cleanTipPattern,
                    new Object[] { SizeFormatter.formatSize(total) }));

            actionButton.setOnClickListener(new EmptyResultDeepCleanListener(this));
        }
    }

    @Override
    public void setActivity(CleanActivity activity) {
        this.activity = activity;
    }
}

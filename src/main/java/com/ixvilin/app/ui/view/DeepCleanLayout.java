/*
 * Selection screen titled "/clean/select" that reports a page-show event when constructed.
 * onFinishInflate binds the garbage list, the bottom bar and the size views, and wires listeners
 * for the title, checked-size changes and the clean button. handleBack either finishes a hosting
 * MultiCleanActivity or slides the layout down and then runs DeepCleanRemoveCallback.
 */
package com.ixvilin.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.BackPressInterceptor;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.app.ui.view.garbage_list_view.GarbageListView;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.TitleProvider;
import com.ixvilin.utils.ViewUtils;
import com.ixvilin.v_2_2.MultiCleanActivity;
import com.brarofen.logv3.model.packages.ShowEvent;

public class DeepCleanLayout extends LinearLayout implements ActivityAware, TitleProvider, BackPressInterceptor {

    public GarbageListView garbageList;
    public RelativeLayout bottomBar;
    public View footerView;
    public TextView sizeText;
    public Button cleanButton;
    public TextView hintText;
    CleanActivity activity;
    long startTime;
    /**
     * Set on the first back press, so later presses do nothing but are still consumed.
     */
    private boolean exiting = false;

    public DeepCleanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PageShowEvent event = new PageShowEvent().setUrlFromView(this).setType(ShowEvent.Type.PAGE);
        event.report();
    }

    @Override
    public boolean handleBack(CleanActivity activity) {
        if (!exiting) {
            exiting = true;
            // Inside MultiCleanActivity the whole activity is closed; in any other host only this
            // layout animates away.
            if (getContext() instanceof MultiCleanActivity) {
                ((Activity)getContext()).finish();
            } else {
                // Moves down by getHeight(), exactly its own height; fillAfter keeps it at the end
                // position so it does not snap back before the callback runs.
                TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getHeight());
                animation.setDuration(this.getResources().getInteger(R.integer.fast_animation_duration));
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                ViewUtils.startAnimations(new DeepCleanRemoveCallback(this), this, animation);
            }
        }

        // Back is always reported as handled, including during the exit animation.
        return true;
    }

    @Override
    public String getTitle() {
        return "/clean/select";
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.findViewById(R.id.deep_title).setOnClickListener(new DeepCleanClickListener(this));
        garbageList = (GarbageListView) this.findViewById(R.id.content_list);
        bottomBar = (RelativeLayout) this.findViewById(R.id.content_bottom_layout);
        footerView = this.findViewById(R.id.sizeFooterLayout);
        sizeText = (TextView) this.findViewById(R.id.selected_size);
        cleanButton = (Button) this.findViewById(R.id.content_clean_button);
        hintText = (TextView) this.findViewById(R.id.select_hint);

        // garbageList reports checked-size changes through a DeepCleanSizeListener that is given
        // this layout.
        garbageList.setCheckSizeListener(new DeepCleanSizeListener(this));
        cleanButton.setOnClickListener(new DeepCleanConfirmListener(this));
    }

    @Override
    public void setActivity(CleanActivity activity) {
        this.activity = activity;

    }
}

/*
 * A LinearLayout that dismisses itself when back is pressed or its close button is tapped. It
 * either slides right by its own width or finishes the hosting MultiCleanActivity instead. Once
 * the slide starts, the removing flag makes the layout swallow every touch, so children cannot
 * react during the animation.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.ixvilin.R;
import com.ixvilin.app.ActivityAware;
import com.ixvilin.app.BackPressInterceptor;
import com.ixvilin.app.CleanActivity;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.ViewUtils;
import com.ixvilin.v_2_2.MultiCleanActivity;

public class RemovableLayout extends LinearLayout implements
		BackPressInterceptor, ActivityAware {

	public RemovableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Set once the slide starts; it blocks a second animation and drives both touch overrides.
	 */
	private boolean removing = false;

	protected CleanActivity activity;

	@Override
	public void setActivity(CleanActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleBack(CleanActivity activity) {
		// Always returns true, so the back press is consumed here whichever branch
		// removeWithAnimation takes.
		removeWithAnimation();
		return true;
	}

	protected final void removeWithAnimation() {
		// Inside a MultiCleanActivity the whole activity is finished rather than animating this
		// view; IgnoreLayout instances still take the slide path.
		if (getContext() instanceof MultiCleanActivity
				&& !(this instanceof IgnoreLayout)) {
			((MultiCleanActivity) getContext()).finish();
		} else if (removing) {
			Logger.debug("already removing " + this);
		} else {
			removing = true;
			Logger.debug("do remove " + this);

			// Moves from x offset 0 to getWidth(), so the layout leaves fully to the right.
			TranslateAnimation animation = new TranslateAnimation(0,
					getWidth(), 0, 0);
			int duration = getResources().getInteger(2131361798);
			animation.setDuration(duration);
			ViewUtils.startAnimations(new LayoutDismissCallback(this), this,
					animation);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View btn_close = findViewById(R.id.btn_close);
		// The close button is optional; layouts without R.id.btn_close can only be dismissed
		// through back.
		if (btn_close != null) {
			btn_close.setOnClickListener(new UninstallLayoutClickListener(this));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true while removing takes the gesture away from children; otherwise touches
		// pass through untouched.
		return removing;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return removing;
	}
}

/*
 * Image view that acts as a three-state check box, showing one drawable per CheckState; the state
 * can come from XML attributes or from setStatus on any thread.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.utils.ViewUtils;

public class CheckBox extends ImageView {
	CheckState status = CheckState.Unselected;
	
	public CheckBox(Context context) {
		super(context);
		updateIcon();
	}

	public CheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are read before updateIcon, so a state set in XML shows in the first
		// drawable.
		ViewUtils.readAttributes(R.styleable.CheckBox, context, attrs,
				new CheckBoxStateAttributeSetter(this));
		updateIcon();
	}

	private void updateIcon() {
		switch (status) {
		case Selected:
			setImageResource(R.drawable.ic_check_checked);
			break;
		case Unselected:
			setImageResource(R.drawable.ic_check_unchecked);
			break;
		case HalfSelected:
			setImageResource(R.drawable.ic_half_check);
			break;
		}
	}
	
	public CheckState getStatus() {
		return status;
	}

	public void setStatus(CheckState status) {
		// Off the main thread, the change is posted to the view's queue as a CheckBoxStatusTask
		// instead of touching the view directly.
		if (Looper.getMainLooper() != Looper.myLooper()) {
			post(new CheckBoxStatusTask(this, status));
		} else {
			// A null or unchanged state is ignored, so the drawable is reset only on a real
			// change.
			if (status != null && status != this.status) {
				this.status = status;
				updateIcon();
			}
		}
	}	
}

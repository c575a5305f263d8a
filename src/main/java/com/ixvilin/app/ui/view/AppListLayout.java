/*
 * Removable layout that reports a page-show event as soon as it is constructed and gives
 * "/apps/recommendation" as its TitleProvider title.
 */
package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.TitleProvider;
import com.brarofen.logv3.model.packages.ShowEvent;

public class AppListLayout extends RemovableLayout implements TitleProvider {
    public AppListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        PageShowEvent event = new PageShowEvent().setUrlFromView(this).setType(ShowEvent.Type.PAGE);
        event.report();
	}
	
	@Override
	public String getTitle() {
		return "/apps/recommendation";
	}
}

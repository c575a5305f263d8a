/*
 * Search bar variant that adds a back button to the shared search box. The parent constructors
 * inflate the layout and then call initViews, which this class extends to find the back button and
 * give it a click handler built with this view. setListener keeps the BackListener in listener2.
 */
package com.brarofen.p4.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.ixvilin.R;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;

public class ActionBarCommonSearchView extends ActionBarSearchView {

  public interface BackListener {

    public void onBack();
  }

  ImageButton backButton;
  BackListener listener2;

  public ActionBarCommonSearchView(Context context) {
    super(context);
  }

  public ActionBarCommonSearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ActionBarCommonSearchView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected final void initViews() {
    // The shared setup runs first so the search box, close and search buttons are wired before the
    // back button. This override is reached from the parent constructors, before this class's
    // constructor body runs.
    super.initViews();
    backButton = (ImageButton) findViewById(R.id.search_back_button);
    PhoenixApplication.getLogger();
    ImageButton loggedButton = backButton;
    ViewLogPackage.Element element = ViewLogPackage.Element.BACK;
    backButton.setOnClickListener(new BackClickListener(this));
  }

  public final void setListener(BackListener listener) {
    listener2 = listener;
  }
}

package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.ui.view.garbage_list_view.GarbageListView;
import com.ixvilin.utils.TitleProvider;

/**
 * The skipped items (the ignore list): the selected ones can be cleaned after all, which takes
 * them off the list.
 */
public class IgnoreLayout extends RemovableLayout implements TitleProvider {

  GarbageListView listView;
  Button restoreButton;
  TextView sizeText;

  public IgnoreLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    listView = (GarbageListView) findViewById(R.id.ignore_list);
    restoreButton = (Button) findViewById(R.id.ignore_restore);
    sizeText = (TextView) findViewById(R.id.ignore_size);
    findViewById(R.id.ignore_close).setOnClickListener(new IgnoreLayoutClickListener(this));
    restoreButton.setOnClickListener(new IgnoreLayoutConfirmClickListener(this));
    listView.setGarbageList(IxviLinApplication.garbageItems);
    listView.setCheckSizeListener(new IgnoreLayoutSizeListener(this));
  }

  void close() {
    removeWithAnimation();
  }

  void restoreSelected() {
    IxviLinApplication.executor.execute(new IgnoreLayoutCleanTask(this));
  }

  @Override
  public String getTitle() {
    return "/setting/clean_pending";
  }
}

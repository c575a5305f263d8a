/*
 * Base for local notify cards: it stores an entrance, OTHER unless setEntrance changes it, and a
 * feed key, and passes show and dismiss events for that key to the LocalFeedManager singleton.
 */
package com.brarofen.p4.startpage.view.notifycard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.startpage.manager.LocalFeedManager;

public abstract class BaseLocalCardView extends RelativeLayout implements BaseView {

  private LocalFeedManager.Entrance entrance = LocalFeedManager.Entrance.OTHER;
  private String feedKey;

  public BaseLocalCardView(Context context) {
    super(context);
  }

  public BaseLocalCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseLocalCardView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Passes whatever feedKey holds, which is null until setFeedKey runs, so set the key before the
   * card is shown or dismissed.
   */
  public void onShow() {
    LocalFeedManager.getInstance().onShow(feedKey);
  }

  public void onDismiss() {
    LocalFeedManager.getInstance().onDismiss(feedKey);
  }

  /**
   * Unlike the other accessors this one is not final, so subclasses may override it.
   */
  public void setEntrance(LocalFeedManager.Entrance entrance) {
    this.entrance = entrance;
  }

  public final void setFeedKey(String feedKey) {
    this.feedKey = feedKey;
  }

  public final LocalFeedManager.Entrance getEntrance() {
    return entrance;
  }

  @Override
  public View getView() {
    return this;
  }

}

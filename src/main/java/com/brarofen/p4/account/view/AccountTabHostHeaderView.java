/*
 * An account header view for the tab host that holds an avatar, nickname, back button and menu
 * button. After inflation it looks up those children and binds the profile from AccountConfig; a
 * controller can call updateProfile again later to refresh it.
 */
package com.brarofen.p4.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.mvc.BaseView;
import com.brarofen.utils.AccountHeaderBinder;
import com.brarofen.p4.view.CircleAsyncImageView;

public class AccountTabHostHeaderView extends RelativeLayout implements BaseView {
  public CircleAsyncImageView avatarView;
  public TextView nickView;

  @SuppressWarnings("unused")
  public AccountTabHostHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Rebinds the header from the current AccountConfig nickname and uid, so it reflects the stored
   * account rather than any model.
   */
  public final void updateProfile() {
    AccountHeaderBinder.bind(this, AccountConfig.getWDJNickName(), AccountConfig.getWDJUid());
  }

  private View backButton;
  private View menuButton;

  public final View getBackButton() {
    return backButton;
  }

  public final View getMenuButton() {
    return menuButton;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    avatarView = (CircleAsyncImageView) findViewById(R.id.account_avatar);
    nickView = (TextView) findViewById(R.id.account_nick);
    backButton = findViewById(R.id.back_button);
    menuButton = findViewById(R.id.menu_more_options);

    // Runs after the lookups, so avatarView and nickView are already set when the binder receives
    // this view.
    updateProfile();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    onTouchEvent(event);
    return false;
  }

  @Override
  public View getView() {
    return this;
  }
}

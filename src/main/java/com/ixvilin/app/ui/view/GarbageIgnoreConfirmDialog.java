package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvilin.R;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.ViewUtils;

/**
 * Asks before an item is skipped from now on, with a "don't ask again" box. It covers the details
 * dialog, which stays hidden behind it: confirming closes both, cancelling shows the details again.
 */
public class GarbageIgnoreConfirmDialog extends BaseOverlayView {

  BaseItem item;
  GarbageDialog overlay;
  CheckBox dontAskAgainBox;
  boolean confirmed = false;
  boolean cancelled = false;

  public GarbageIgnoreConfirmDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    dontAskAgainBox = (CheckBox) findViewById(R.id.ignore_dont_ask);
    findViewById(R.id.ignore_confirm).setOnClickListener(new GarbageIgnoreConfirmConfirmListener(this));
    findViewById(R.id.ignore_cancel).setOnClickListener(new GarbageIgnoreConfirmDismissListener(this));
  }

  public void bind(BaseItem item, GarbageDialog overlay) {
    this.item = item;
    this.overlay = overlay;
    ((TextView) findViewById(R.id.ignore_item_name)).setText(item.name);
  }

  @Override
  protected void removeSelf() {
    if (confirmed) {
      ViewUtils.startAnimations(new GarbageIgnoreConfirmCallback(this), this, R.anim.fadeout);
    } else {
      overlay.setVisibility(VISIBLE);
      ViewUtils.startAnimations(new GarbageIgnoreConfirmDismissCallback(this), this, R.anim.fadeout);
    }
  }
}

package com.ixvilin.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvilin.R;

/**
 * Offers the storage notification in the status bar: OK turns it on, cancel leaves it off.
 */
public class StorageBarConfirmDialog extends BaseOverlayView {

  public StorageBarConfirmDialog(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    findViewById(R.id.storage_bar_ok).setOnClickListener(new StorageBarConfirmOkListener(this));
    findViewById(R.id.storage_bar_cancel).setOnClickListener(new StorageBarConfirmCancelListener(this));
  }
}

package com.brarofen.p4.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixvilin.R;

/**
 * Copies the account to follow, so it can be pasted into the chat app's search.
 */
final class CopyClickListener implements View.OnClickListener {

  private final FollowUsTipsTransparentActivity activity;

  CopyClickListener(FollowUsTipsTransparentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ClipboardManager clipboard =
        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    String account = activity.getString(R.string.follow_us_account);
    clipboard.setPrimaryClip(ClipData.newPlainText(account, account));
    Toast.makeText(activity, R.string.follow_us_copied, Toast.LENGTH_SHORT).show();
  }
}

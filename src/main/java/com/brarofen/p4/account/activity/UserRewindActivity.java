package com.brarofen.p4.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvilin.R;
import com.brarofen.p4.account.fragment.UserRewindFragment;
import com.brarofen.p4.account.view.model.UserContentType;
import com.brarofen.p4.activity.BaseActivity;

/**
 * One of a user's content lists (history, comments, favourites of apps, games or videos) in
 * UserRewindFragment; the list's menu switches to another type of the same user.
 */
public class UserRewindActivity extends BaseActivity {

  public static final String EXTRA_CONTENT_TYPE = "argViewType";
  public static final String EXTRA_UID = "argUid";

  private String uid;

  public static void start(Context context, UserContentType contentType, String uid) {
    Intent intent = new Intent(context, UserRewindActivity.class);
    intent.putExtra(EXTRA_CONTENT_TYPE, contentType);
    intent.putExtra(EXTRA_UID, uid);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.content_frame);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    uid = getIntent().getStringExtra(EXTRA_UID);
    if (savedInstanceState == null) {
      showContentType((UserContentType) getIntent().getSerializableExtra(EXTRA_CONTENT_TYPE));
    }
  }

  public final void showContentType(UserContentType contentType) {
    Bundle args = new Bundle();
    args.putSerializable(EXTRA_CONTENT_TYPE, contentType);
    args.putString(EXTRA_UID, uid);
    UserRewindFragment fragment = new UserRewindFragment();
    fragment.setArguments(args);
    getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment)
        .commitAllowingStateLoss();
  }
}

/*
 * Shows one special category, named by a tag, in a plain content frame. The tag comes from the
 * tag-name extra or, when that is empty, from the data link's path. It is handed to the category
 * fragment as an argument, and the action bar's custom view is hidden.
 */
package com.brarofen.p4.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppSpecialCategoryFragment;

import java.util.List;

public class AppSpecialCategoryActivity extends BaseMenuActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AppSpecialCategoryFragment categoryFragment = new AppSpecialCategoryFragment();
    Bundle arguments = new Bundle();
    Intent intent = getIntent();
    String tagName = intent.getStringExtra("ixvilin.intent.extra.TAG_NAME");
    if (TextUtils.isEmpty(tagName))
    {
      // Without the extra, the tag is the second segment of the data link.
      String dataString = intent.getDataString();
      if (!TextUtils.isEmpty(dataString))
      {
        List<String> pathSegments = Uri.parse(dataString).getPathSegments();
        if ((pathSegments != null) && (pathSegments.size() >= 2))
          tagName = pathSegments.get(1);
      }
    }
    // If neither the extra nor the link yields a tag, null is passed to the fragment.
    arguments.putString("argument_tag", tagName);
    categoryFragment.setArguments(arguments);
    setContentView(R.layout.content_frame);
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, categoryFragment).commit();
    // The action bar's action view is hidden.
    getSupportActionBar().getCustomView().setVisibility(View.GONE);
  }
}

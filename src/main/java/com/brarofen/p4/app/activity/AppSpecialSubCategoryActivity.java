/*
 * Shows one special sub-category in a plain content frame. The tag-name extra is forwarded to the
 * sub-category fragment, and the action bar's custom view is hidden.
 */
package com.brarofen.p4.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.p4.activity.BaseMenuActivity;
import com.brarofen.p4.app.fragment.AppSpecialSubCategoryFragment;

public class AppSpecialSubCategoryActivity extends BaseMenuActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    AppSpecialSubCategoryFragment subCategoryFragment = new AppSpecialSubCategoryFragment();
    Bundle arguments = new Bundle();
    // Only the extra is read here, with no link fallback; a missing extra puts null under
    // argument_tag_name, which is a different key from the one the category screen uses.
    arguments.putString("argument_tag_name", intent.getStringExtra("ixvilin.intent.extra.TAG_NAME"));
    subCategoryFragment.setArguments(arguments);
    setContentView(R.layout.content_frame);
    getSupportFragmentManager().beginTransaction().add(R.id.content_frame, subCategoryFragment).commit();
    // The action bar's action view is hidden.
    getSupportActionBar().getCustomView().setVisibility(View.GONE);
  }
}

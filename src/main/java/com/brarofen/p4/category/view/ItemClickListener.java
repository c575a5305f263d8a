package com.brarofen.p4.category.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.brarofen.p4.category.model.CategoryV3;

/**
 * A tap on a category opens what its intent names: its uri, in its component if one is named,
 * with its extras converted by their type.
 */
final class ItemClickListener implements View.OnClickListener {

  private final CategoryGroupLineView line;

  ItemClickListener(CategoryGroupLineView line) {
    this.line = line;
  }

  @Override
  public void onClick(View view) {
    if (line.item == null || line.item.intent == null) {
      return;
    }
    CategoryV3.Intent target = line.item.intent;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    if (!TextUtils.isEmpty(target.uri)) {
      intent.setData(Uri.parse(target.uri));
    }
    if (!TextUtils.isEmpty(target.component)) {
      intent.setClassName(view.getContext(), target.component);
    }
    if (target.extras != null) {
      for (CategoryV3.Extras extra : target.extras) {
        if ("int".equalsIgnoreCase(extra.type)) {
          intent.putExtra(extra.key, Integer.parseInt(extra.value));
        } else if ("long".equalsIgnoreCase(extra.type)) {
          intent.putExtra(extra.key, Long.parseLong(extra.value));
        } else if ("boolean".equalsIgnoreCase(extra.type)) {
          intent.putExtra(extra.key, Boolean.parseBoolean(extra.value));
        } else {
          intent.putExtra(extra.key, extra.value);
        }
      }
    }
    try {
      view.getContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // nothing shows this category
    }
  }
}

package com.brarofen.p4.game.fragment;

import android.content.Intent;
import android.view.View;

import com.brarofen.p4.game.activity.TagGameListActivity;
import com.brarofen.p4.game.http.model.GameCategoryListModel;

/**
 * A tag of a game category: opens the tag's game list.
 */
final class CategoryTagClickListener implements View.OnClickListener
{
  private final GameCategoryListModel.CategoryTag tag;

  CategoryTagClickListener(GameCategoryFragment.CategoryTagAdapter adapter,
      GameCategoryListModel.CategoryTag tag)
  {
    this.tag = tag;
  }

  @Override
  public void onClick(View view)
  {
    view.getContext().startActivity(new Intent(view.getContext(), TagGameListActivity.class)
        .putExtra("ixvilin.intent.extra.TAG_NAME", tag.getTagName())
        .putExtra("ixvilin.intent.extra.TAG_URL", tag.getContentUrl()));
  }
}

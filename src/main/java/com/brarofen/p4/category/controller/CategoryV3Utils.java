/*
 * Maps each of three fixed category entries to a lookup key, the fully qualified class name of the
 * fragment that shows it, and the vertical it belongs to.
 */
package com.brarofen.p4.category.controller;

import com.brarofen.p4.VerticalItem;
import com.brarofen.p4.app.fragment.AppMustHaveFragment;
import com.brarofen.p4.app.fragment.AppRankingFragment;
import com.brarofen.p4.game.fragment.GameRankingFragment;

public final class CategoryV3Utils
{
  public static enum ClassItem
  {
    APP_TOP("topapp", AppRankingFragment.class.getName(), VerticalItem.APP), 
    APP_MUST("essentialapp", AppMustHaveFragment.class.getName(), VerticalItem.APP), 
    GAME_TOP("topgame", GameRankingFragment.class.getName(), VerticalItem.GAME);

    /**
     * Each constant has a distinct key string, so a key selects at most one constant.
     */
    public String key;
    public String name;
    public VerticalItem verticalItem;

    private ClassItem(String key, String name, VerticalItem verticalItem)
    {
      this.key = key;
      this.name = name;
      this.verticalItem = verticalItem;
    }
  }
}

package com.brarofen.p4.game.http.model;

import com.brarofen.p4.game.view.model.CategoryProfileModel;

import java.io.Serializable;
import java.util.List;

/**
 * The game categories as the server gives them: each category with its profile, which says how
 * the category shows and which tags it holds. Field names are the JSON keys.
 */
public class GameCategoryListModel implements Serializable
{
  private List<CategoryProfileModel> categories;

  public List<CategoryProfileModel> getCategories()
  {
    return categories;
  }

  public static class Profile implements Serializable
  {
    public enum ShowType
    {
      SHOW_BG_IMAGE, SHOW_RANKING
    }

    private ShowType showType;
    private String bgImageUrl;
    private List<CategoryTag> tags;

    public ShowType getShowType()
    {
      return showType;
    }

    public String getBgImageUrl()
    {
      return bgImageUrl;
    }

    public List<CategoryTag> getTags()
    {
      return tags;
    }
  }

  /** One tag of a category: its name, picture and the address of its game list. */
  public static class CategoryTag implements Serializable
  {
    private String tagName;
    private String bgImageUrl;
    private String contentUrl;

    public String getTagName()
    {
      return tagName;
    }

    public String getBgImageUrl()
    {
      return bgImageUrl;
    }

    public String getContentUrl()
    {
      return contentUrl;
    }
  }
}

/*
 * Holds the parts of one push message as a tree of serializable objects: text content, icons,
 * images, two buttons, view types and an id. Only Content's detail and summary have setters here,
 * so the other values can be set only by reflection, such as Gson's, or by deserialization. toJson
 * writes the whole tree back out as JSON.
 */
package com.brarofen.push.protocol;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * This is the data model of push message
 * <p>
 * NotificationModel includes all resources of one specific push message.
 */
public class NotificationModel implements Serializable {

  /**
   * Text of the message; contentIntent has no setter, unlike detail and summary.
   */
  public static class Content implements Serializable {

    private String detail;
    private String summary;
    private String contentIntent;

    public String getContentIntent() {
      return contentIntent;
    }

    public String getDetail() {
      return detail;
    }

    public String getSummary() {
      return summary;
    }

    public void setDetail(String detail) {
      this.detail = detail;
    }

    public void setSummary(String summary) {
      this.summary = summary;
    }
  }

  public static class Icon implements Serializable {
    private String[] smallIconList;
    private String largeIconPath;

    public String getLargeIconPath() {
      return largeIconPath;
    }

    /**
     * Returns the stored array itself, so writing into it changes this model.
     */
    public String[] getSmallIconList() {
      return smallIconList;
    }
  }

  public static class ImageView implements Serializable {
    private String smallImagePath;
    private String bigImagePath;
    private String smallImageIntent;
    private String bigImageIntent;

    public String getBigImageIntent() {
      return bigImageIntent;
    }

    public String getBigImagePath() {
      return bigImagePath;
    }

    public String getSmallImageIntent() {
      return smallImageIntent;
    }

    public String getSmallImagePath() {
      return smallImagePath;
    }
  }

  /**
   * One type serves both positiveButton and negativeButton.
   */
  public static class Button implements Serializable {
    private String intent;
    private String iconPath;
    private String text;

    public String getIconPath() {
      return iconPath;
    }

    public String getIntent() {
      return intent;
    }

    public String getText() {
      return text;
    }
  }

  public static class ViewType implements Serializable {
    private String standardViewType;
    private String bigViewType;

    public String getBigViewType() {
      return bigViewType;
    }

    public String getStandardViewType() {
      return standardViewType;
    }
  }

  /**
   * Any of these may be null; the getters return them unchecked.
   */
  private Content content;
  private Icon icon;
  private ImageView imageView;
  private Button positiveButton;
  private Button negativeButton;
  private ViewType viewType;
  private String id;

  public Content getContent() {
    return content;
  }

  public Icon getIcon() {
    return icon;
  }

  public String getId() {
    return id;
  }

  public ImageView getImageView() {
    return imageView;
  }

  public Button getNegativeButton() {
    return negativeButton;
  }

  public Button getPositiveButton() {
    return positiveButton;
  }

  public ViewType getViewType() {
    return viewType;
  }

  /**
   *
   * @return The JSON string which stands for this {@code NotificationModel}
   */
  public String toJson() {
    // A new Gson is built on each call, and the Type given by NotificationModelTypeToken built
    // from this object decides how the tree is serialized.
    return new Gson().toJson(this, new NotificationModelTypeToken(this).getType());
  }
}

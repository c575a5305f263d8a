/*
 * Wraps a DecryptedGarbageBean row as a cleanup item, passing its id, content type, title,
 * description and alert texts straight through. Only the size, the relative path and the icon are
 * held separately. The icon is picked once in the constructor from the bean's pathType. Equality
 * and hashing use the bean's id.
 */
package com.brarofen.p4.clean.model;

import com.brarofen.image.ImageUri;

public class CommonGarbage implements Garbage {

  private static final long serialVersionUID = 2013097730361133058L;

  private final String relativePath;

  private final DecryptedGarbageBean garbageBean;

  private final long size;

  private final ImageUri iconUri;

  public CommonGarbage(DecryptedGarbageBean garbageBean, long size, String filePath) {

    this.garbageBean = garbageBean;
    this.size = size;
    String iconInfo = null;
    ImageUri.ImageUriType uriType = null;
    // Path types 3 and 5 each get a fixed local image. Every other type shows the icon of the
    // bean's package, so that branch relies on packageName being set.
    switch (garbageBean.pathType) {
      case 3:
        iconInfo = "2130839117";
        uriType = ImageUri.ImageUriType.LOCAL_IMAGE_RES;
        break;
      case 5:
        iconInfo = "2130838852";
        uriType = ImageUri.ImageUriType.LOCAL_IMAGE_RES;
        break;
      default:
        iconInfo = garbageBean.packageName;
        uriType = ImageUri.ImageUriType.APP_ICON;
        break;
    }

    iconUri = new ImageUri(iconInfo, uriType);
    // The path is stored as passed in, with no PathFormatter step applied here.
    this.relativePath = filePath;
  }

  @Override
  public boolean showAction() {
    return true;
  }

  @Override
  public long getId() {
    // Bean ids are ints, so the cast back to int in hashCode keeps the full value.
    return garbageBean.id;
  }

  @Override
  public int getContentTypeId() {
    return garbageBean.contentType;
  }

  @Override
  public String getTitle() {
    return garbageBean.title;
  }

  @Override
  public String getSubTitle() {
    return null;
  }

  @Override
  public String getRelativeFilePath() {
    return this.relativePath;
  }

  @Override
  public long getGarbageSize() {
    return size;
  }

  @Override
  public ImageUri getIconURI() {
    return iconUri;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof CommonGarbage && ((CommonGarbage) o).getId() == getId()) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    return (int) getId();
  }

  public DecryptedGarbageBean getGarbageBean() {
    return garbageBean;
  }

  @Override
  public String getDescription() {
    return garbageBean.desc;
  }

  @Override
  public String getAlertInfo() {
    return garbageBean.alertInfo;
  }

  @Override
  public String getSimpleAlertInfo() {
    return garbageBean.simpleAlertInfo;
  }

}

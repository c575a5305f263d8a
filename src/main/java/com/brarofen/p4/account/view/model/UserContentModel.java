package com.brarofen.p4.account.view.model;

import com.brarofen.mvc.BaseModel;

import java.io.Serializable;

/**
 * One item of a user's content lists: an app or game (by package), or a video (by id), with the
 * user's comment where the list is of comments.
 */
public class UserContentModel implements BaseModel, Serializable {

  private static final long serialVersionUID = 1L;

  public long id;
  public String packageName;
  public String title;
  public String subTitle;
  public String icon;
  public String content;
}

package com.brarofen.p4.section.http.model;

import com.brarofen.entities.app.AppLiteInfo;

import java.io.Serializable;
import java.util.List;

/**
 * A golden card of a section list as the server sends it: its texts, its badge and its apps.
 */
public class GoldenCardModel implements Serializable {

  private static final long serialVersionUID = 1L;

  public String title;
  public String subTitle;
  public String meta;
  public String badge;
  public List<AppLiteInfo> feedItems;
}

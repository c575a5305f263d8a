/*
 * Serializable channel with titles, a cover ImageSet, an action, its tabs, a visibility flag and a
 * MAIN or SUB type.
 */
package com.brarofen.p4.video2.simba.http.model;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

  private static final long serialVersionUID = -548450787052866680L;

  public enum ChannelType {
    MAIN, SUB
  }

  public long id;
  public String title;
  public String name;
  public String subtitle;
  public ImageSet cover;
  public Action action;
  public List<Tab> tabs;
  public boolean isVisible;
  public ChannelType type;
}

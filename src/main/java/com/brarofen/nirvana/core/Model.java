/*
 * A serializable card model that carries shared display fields: texts, images, up to three buttons
 * plus a tag, an action and child models. Vertical-specific extras are kept in details.
 */
package com.brarofen.nirvana.core;

import com.brarofen.entities.app.TabCategory;
import com.brarofen.image.ImageUri;
import com.brarofen.nirvana.core.model.Action;
import com.brarofen.nirvana.core.model.Button;
import com.brarofen.nirvana.core.model.ModelDetails;
import com.brarofen.p4.startpage.feed.HomeCardModel;

import java.io.Serializable;
import java.util.List;

public final class Model implements Serializable {

  public static enum Vertical {
    APP, GAME, VIDEO, EBOOK, MUSIC, WALLPAPER, UNSPECIALIZED
  }

  public static final int VERSION = 1;

  /**
   * It is created eagerly, so readers such as SubscribeButtonBinder can go straight to
   * details.subscribe.
   */
  public ModelDetails details = new ModelDetails();

  public Vertical vertical;
  public long id;

  public String title;
  public String subTitle;
  public String description;
  public String descriptionHtml;
  public String subTitleHtml;

  public ImageUri icon;
  public ImageUri largeIcon;
  public ImageUri banner;
  public ImageUri badge;

  public Button button1;
  public Button button2;
  public Button button3;
  public Button tag;

  public Action action;

  /**
   * Child models let a model form a tree. The list is null unless it is set.
   */
  public List<Model> children;

  public TabCategory tab;

  public String coverTag;

  @Deprecated
  public HomeCardModel oldHomeModel;

  /**
   * Delegates to the other constructor, so a default model is UNSPECIALIZED rather than having a
   * null vertical.
   */
  public Model() {
    this(Vertical.UNSPECIALIZED);
  }

  public Model(Vertical vertical) {
    this.vertical = vertical;
  }
}

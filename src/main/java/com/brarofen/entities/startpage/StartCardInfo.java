/*
 * Represents one card of a start-page feed: ids, template, feed names, detail and sub-card text, a
 * showButton flag, and a free-form Gson JsonObject in feedItem. Java serialization is customised.
 * serialPersistentFields limits default writing to the plain fields, and writeObject and
 * readObject carry feedItem as JSON text after them. A new field must be listed in
 * serialPersistentFields or it is not written at all, and changing that list changes the stream
 * format.
 */
package com.brarofen.entities.startpage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class StartCardInfo implements Serializable {

  private static final long serialVersionUID = 8041621367020364963L;
  // feedItem is left out here (Gson still fills it) and written as its JSON text instead.
  private static final ObjectStreamField[] serialPersistentFields = {
      new ObjectStreamField("feedDetail", String.class),
      new ObjectStreamField("feedItemType", String.class),
      new ObjectStreamField("feedName", String.class),
      new ObjectStreamField("feedSubCardList", String.class),
      new ObjectStreamField("id", String.class),
      new ObjectStreamField("showButton", boolean.class),
      new ObjectStreamField("template", String.class)};
  private String feedDetail;
  /**
   * This is the only field missing from serialPersistentFields; it travels as the extra string
   * written after the default fields.
   */
  private JsonObject feedItem;
  private String feedItemType;
  private String feedName;
  private String feedSubCardList;
  private String id;
  private boolean showButton;
  private String template;

  public String getFeedDetail() {
    return feedDetail;
  }

  public JsonObject getFeedItem() {
    return feedItem;
  }

  public String getFeedItemType() {
    return feedItemType;
  }

  public String getFeedName() {
    return feedName;
  }

  public String getFeedSubCardList() {
    return feedSubCardList;
  }

  public String getId() {
    return id;
  }

  public String getTemplate() {
    return template;
  }

  public boolean isShowButton() {
    return showButton;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.defaultWriteObject();
    // Written after defaultWriteObject, so readObject must read it at the same position. A null
    // feedItem goes out as a null reference.
    out.writeObject(feedItem == null ? null : feedItem.toString());
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    String json = (String) in.readObject();
    // The text always comes from a JsonObject's toString, so parsing yields an object again; a
    // null string restores a null field.
    feedItem = json == null ? null : new JsonParser().parse(json).getAsJsonObject();
  }

}

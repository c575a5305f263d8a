/*
 * Serializable action for a section, holding an intent, a name and a type. Its getters never
 * return null: the intent is created empty on first read, and null or empty strings read as an
 * empty string.
 */
package com.brarofen.p4.section.http.model;

import android.text.TextUtils;

import com.brarofen.push.protocol.PushEntityV1;

import java.io.Serializable;

public class SectionActionInfo implements Serializable {

  private PushEntityV1.Intent intent;
  private String name;
  private String type;

  public PushEntityV1.Intent getIntent() {
    // The created intent is stored in the field, so repeated calls return the same instance.
    if (this.intent == null) {
      this.intent = new PushEntityV1.Intent();
    }
    return this.intent;
  }

  public String getName() {
    return TextUtils.isEmpty(this.name) ? "" : this.name;
  }

  public String getType() {
    return TextUtils.isEmpty(this.type) ? "" : this.type;
  }

  public void setIntent(PushEntityV1.Intent intent) {
    this.intent = intent;
  }

  public void setName(String name) {
    this.name = name;
  }

}

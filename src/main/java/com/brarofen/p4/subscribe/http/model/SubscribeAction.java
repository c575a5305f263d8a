/*
 * A serializable action attached to subscription content, with a type, a name, a time, a url and a
 * feed intent.
 */
package com.brarofen.p4.subscribe.http.model;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.entities.startpage.FeedIntent;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseModel;
import com.brarofen.p4.startpage.action.OpenUrlAction;
import com.brarofen.p4.subscribe.card.controller.SubscribeActionType;

import java.io.Serializable;

public class SubscribeAction
  implements BaseModel, Serializable
{
  private static final long serialVersionUID = -7414639175209452257L;
  public FeedIntent intent;
  public String name;
  public long time;
  public SubscribeActionType type;
  public String url;

  public Action toAction(Context context)
  {
    // Yields an OpenUrlAction only for the VIEW type with a non-empty url. Any other type, a null
    // type or an empty url returns null, which callers must handle.
    if ((SubscribeActionType.VIEW.equals(this.type)) && (!TextUtils.isEmpty(this.url)))
      return new OpenUrlAction(context, this.url);
    return null;
  }
}

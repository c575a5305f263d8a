/*
 * Describes an Android Intent as serializable data: a target class name, an action, a data URI
 * string and a list of typed extras. getIntent turns that description into a real Intent. It sets
 * each part only when its string is non-empty. It then converts every extra's string value into a
 * Bundle entry chosen by the extra's type tag, and attaches that bundle.
 */
package com.brarofen.p4.onlineconfig.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class IntentModel implements Serializable 
{
  String className;
  String actionName;
  List<IntentExtraModel> extras;
  
  String data;

  public String getActionName()
  {
    return actionName;
  }

  public String getClassName()
  {
    return className;
  }
  
  public String getData()
  {
    return data;
  }

  public List<IntentExtraModel> getExtras()
  {
    return extras;
  }

  public Intent getIntent(Context context) throws ClassNotFoundException
  {
    Intent intent = new Intent();
    if (!TextUtils.isEmpty(className))
    {
      // The name must be a fully qualified class name. If it cannot be resolved, Class.forName
      // throws ClassNotFoundException to the caller, and no Intent is returned.
      intent.setClass(context, Class.forName(className));
    }
    if (!TextUtils.isEmpty(actionName))
    {
      intent.setAction(actionName);
    }
    if (!TextUtils.isEmpty(data))
    {
      intent.setData(Uri.parse(data));
    }
    // The bundle is attached even when extras is null or no extra matches, so the Intent then gets
    // an empty bundle.
    Bundle bundle = new Bundle();
    if (extras != null)
    {
      for (IntentExtraModel extra : extras)
      {
        // Type tags are matched exactly and case-sensitively. An extra whose tag is null or not
        // one of the six names is skipped. A value that does not parse, such as "12a" for Integer,
        // throws NumberFormatException and aborts the whole build.
        if ("Integer".equals(extra.getTypeClass()))
        {
          Integer value = Integer.parseInt(extra.getValue());
          // Extras that share a name overwrite each other, so the last one in the list wins.
          bundle.putInt(extra.getName(), value);
        }
        else if ("Long".equals(extra.getTypeClass()))
        {
          Long longValue = Long.parseLong(extra.getValue());
          bundle.putLong(extra.getName(), longValue);
        }
        else if ("String".equals(extra.getTypeClass()))
        {
          String stringValue = extra.getValue();
          bundle.putString(extra.getName(), stringValue);
        }
        else if ("Boolean".equals(extra.getTypeClass()))
        {
          // Boolean.parseBoolean never throws: "TRUE" gives true, but "yes" or a null value give
          // false.
          Boolean boolValue = Boolean.parseBoolean(extra.getValue());
          bundle.putBoolean(extra.getName(), boolValue);
        }
        else if ("Float".equals(extra.getTypeClass()))
        {
          Float floatValue = Float.parseFloat(extra.getValue());
          bundle.putFloat(extra.getName(), floatValue);
        }
        else if ("Double".equals(extra.getTypeClass()))
        {
          Double doubleValue = Double.parseDouble(extra.getValue());
          bundle.putDouble(extra.getName(), doubleValue);
        }
      }
    }
    intent.putExtras(bundle);
    return intent;
  }

  /**
   * One extra: the type tag that selects the Bundle put method, the key, and the value kept as a
   * string until getIntent parses it.
   */
  public static class IntentExtraModel implements Serializable
  {
    String typeClass;
    String name;
    String value;

    public String getName()
    {
      return name;
    }

    public String getTypeClass()
    {
      return typeClass;
    }

    public String getValue()
    {
      return value;
    }

  }
}

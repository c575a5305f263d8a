/*
 * Serializable holder for a notification's title and subtitle, plus the IntentModel to build its
 * Intent from.
 */
package com.brarofen.p4.onlineconfig.model;

import java.io.Serializable;

public class NotificationIntentModel implements Serializable 
{
  String title;
  String subTitle;
  IntentModel intent;
  
  public IntentModel getIntent()
  {
    return intent;
  }
  public String getSubTitle()
  {
    return subTitle;
  }
  public String getTitle()
  {
    return title;
  }
}

package com.brarofen.push.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * Push message version 1: a notification to show and where a tap leads (an intent to send, a page
 * to open or something to download).
 */
public class PushEntityV1 extends StandardPushEntity {

  private NotificationModel notification;
  private Redirect redirect;

  public NotificationModel getNotification() {
    return notification;
  }

  public Redirect getRedirect() {
    return redirect;
  }

  /**
   * An Android intent described in JSON.
   */
  public static class Intent implements Serializable {

    public static class Extra implements Serializable {
      private String key;
      private String value;

      public String getKey() {
        return key;
      }

      public void setKey(String key) {
        this.key = key;
      }

      public String getValue() {
        return value;
      }

      public void setValue(String value) {
        this.value = value;
      }
    }

    private String action;
    private String component;
    private String data;
    private String packageName;
    private List<Extra> extras;

    public String getAction() {
      return action;
    }

    public void setAction(String action) {
      this.action = action;
    }

    public String getComponent() {
      return component;
    }

    public void setComponent(String component) {
      this.component = component;
    }

    public String getData() {
      return data;
    }

    public void setData(String data) {
      this.data = data;
    }

    public String getPackageName() {
      return packageName;
    }

    public void setPackageName(String packageName) {
      this.packageName = packageName;
    }

    public List<Extra> getExtras() {
      return extras;
    }

    public void setExtras(List<Extra> extras) {
      this.extras = extras;
    }
  }

  /**
   * Something the message offers to download; for videos the id is "episode/video".
   */
  public static class Download implements Serializable {
    private String id;
    private String title;
    private String detail;
    private String url;

    public String getId() {
      return id;
    }

    public String getTitle() {
      return title;
    }

    public String getDetail() {
      return detail;
    }

    public String getUrl() {
      return url;
    }
  }

  /**
   * Where a tap on the notification leads.
   */
  public static class Redirect implements Serializable {
    private String type;
    private String url;
    private Intent intent;
    private Download download;

    public String getType() {
      return type;
    }

    public String getUrl() {
      return url;
    }

    public Intent getIntent() {
      return intent;
    }

    public Download getDownload() {
      return download;
    }
  }
}

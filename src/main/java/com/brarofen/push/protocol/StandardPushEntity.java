package com.brarofen.push.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope every push message shares (read by Gson): its type, whom it is for, the channel it
 * came through and an optional url to call back when it is taken.
 */
public class StandardPushEntity implements Serializable {

  private int msgType;
  private int destType;
  private String srcChannel;
  private Callback callback;

  /**
   * A request to send when the message is taken: GET without parameters, else a form POST.
   */
  public static class Callback implements Serializable {

    public static class Pair implements Serializable {
      private String key;
      private String value;

      public String getKey() {
        return key;
      }

      public String getValue() {
        return value;
      }
    }

    private String url;
    private List<Pair> parameters;
    private List<Pair> headers;

    public String getUrl() {
      return url;
    }

    public List<Pair> getParameters() {
      return parameters;
    }

    public List<Pair> getHeaders() {
      return headers;
    }

    @Override
    public String toString() {
      return "Callback[" + url + "]";
    }
  }

  public int getMsgType() {
    return msgType;
  }

  /**
   * Bit flags of the targets; bit 2 is this app.
   */
  public int getDestType() {
    return destType;
  }

  public String getSrcChannel() {
    return srcChannel;
  }

  public Callback getCallback() {
    return callback;
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "[type=" + msgType + ", dest=" + destType + ", channel="
        + srcChannel + "]";
  }
}

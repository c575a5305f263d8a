/*
 * Serializable result made of a list of URL entries plus a target string. getSharpness turns the
 * entries' quality strings into a VideoSharpness.
 */
package com.brarofen.p4.player.flv;

import android.text.TextUtils;

import com.brarofen.p4.video.model.VideoSharpness;

import java.io.Serializable;
import java.util.List;

public class FlvResult
  implements Serializable
{
  private static final long serialVersionUID = -2866137492283340334L;
  public List<UrlResult> result;
  public String target;

  /**
   * Scans the entries in order and returns the first sharpness that VideoSharpness recognises.
   * Example: [null, quality "", unrecognised quality, recognised quality] returns the value for
   * the fourth entry; a null or empty list returns null.
   */
  public VideoSharpness getSharpness()
  {
    if ((this.result != null) && (!this.result.isEmpty()))
    {
      for (UrlResult urlResult : this.result)
      {
        if ((urlResult != null) && (!TextUtils.isEmpty(urlResult.quality)))
        {
          VideoSharpness sharpness = VideoSharpness.getVideoSharpness(urlResult.quality);
          if (sharpness != null)
            return sharpness;
        }
      }
    }
    return null;
  }

  /**
   * As a non-static inner class, each instance holds its enclosing FlvResult, which is serialized
   * together with it.
   */
  public class UrlResult
    implements Serializable
  {
    private static final long serialVersionUID = 739291487597202156L;
    public float duration;
    public long expire;
    public String mimetype;
    public String quality;
    public long seq;
    public long size;
    public String type;
    public String url;
  }
}

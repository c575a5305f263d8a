/*
 * Holds a person's profile as public fields that are read and written directly, with nested types
 * for cover images, album covers, options, per-type product counts and recent products. Every type
 * here is Serializable so the whole object can be passed or stored as one unit. PersonCover's two
 * getters each prefer one of its URLs and fall back to the other.
 */
package com.brarofen.p4.person.model;

import android.text.TextUtils;

import com.brarofen.entities.video.NetVideoInfo;
import com.brarofen.p4.music.http.model.Album;

import java.io.Serializable;
import java.util.List;

public class PersonInfo
  implements Serializable
{
  /**
   * Fixed serialization id; changing it makes instances serialized earlier fail to deserialize.
   */
  private static final long serialVersionUID = -7246119446583951919L;
  public PersonInfo.AlbumCovers albums;
  public String[] alias;
  public Long birthDate;
  public String birthPlace;
  public String bloodType;
  public String company;
  public String country;
  public PersonInfo.PersonCover cover;
  public String[] daughters;
  public int gender;
  public float height;
  public String horoscope;
  public long id;
  public String introduction;
  public String[] jobs;
  public String name;
  public String nation;
  public PersonInfo.Options options;
  public PersonInfo.ProductCount productCount;
  public PersonInfo.ProductInfo recentProductsInfo;
  public String religion;
  public String school;
  public String[] sons;
  public String spouse;
  public int weight;

  public static class PersonCover
    implements Serializable
  {
    private static final long serialVersionUID = 6184861961047290905L;
    public String l;
    public String s;

    /**
     * Returns l if it is non-empty, otherwise s, otherwise null; TextUtils.isEmpty treats both
     * null and "" as empty. Example: l = "" and s = "x" returns "x".
     */
    public String getL()
    {
      if (!TextUtils.isEmpty(this.l))
        return this.l;
      if (!TextUtils.isEmpty(this.s))
        return this.s;
      return null;
    }

    /**
     * Mirror of getL with the preference reversed. Example: s = null and l = "y" returns "y"; if
     * both are empty it returns null.
     */
    public String getS()
    {
      if (!TextUtils.isEmpty(this.s))
        return this.s;
      if (!TextUtils.isEmpty(this.l))
        return this.l;
      return null;
    }
  }

  public static class Options
    implements Serializable
  {
    private static final long serialVersionUID = 1337503090195176258L;
    public long singerId;
  }

  public static class ProductCount
    implements Serializable
  {
    private static final long serialVersionUID = 5920985410800717359L;
    public int albums;
    public int ebooks;
    public int musics;
    public int videos;
  }

  public static class ProductInfo
    implements Serializable
  {
    public List<Album> albums;
    public List<NetVideoInfo> videos;
  }

  public static class AlbumCovers
    implements Serializable
  {
    private static final long serialVersionUID = 8629708122081168817L;
    public String[] l;
    public String[] s;
  }
}

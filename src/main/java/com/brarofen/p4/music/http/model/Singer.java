/*
 * Holds a singer's profile and exposes it through SingerItem. The copy constructor makes a new
 * alias list and clones the picture, and assigns the other fields directly. The hot-index marker
 * is read from the app's string resources when the class is first loaded, so PhoenixApplication's
 * context must exist by then. getPinyinFirstLetter accepts the marker's first character as an
 * index letter.
 */
package com.brarofen.p4.music.http.model;

import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.music.view.card.model.SingerItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Singer extends BaseSearchItem implements SingerItem, Serializable
{
  private static final long serialVersionUID = -7215681535641556165L;

  /**
   * Resolved once during class initialization, so it keeps the resource value in effect at that
   * moment.
   */
  public static final String HOT_SINGER_INDEX = PhoenixApplication.getAppContext().getString(R.string.hot_singer_index);

  private static final char HOT_SINGER_INDEX_CHAR = HOT_SINGER_INDEX.charAt(0);

  public long id;
  public String name;
  public List<String> alias;
  public long birthday;
  public String region;
  public int sexIndex;
  public MusicPicture picture;
  public String type;
  public String style;
  public String description;
  public String pinyin;
  public String provider;
  public int songNum;

  public int albumNum;

  public Singer()
  {

  }

  public Singer(Singer rhs)
  {
    this.id = rhs.id;
    this.name = rhs.name;
    this.alias = rhs.alias == null ? null : new ArrayList<String>(rhs.alias);
    this.birthday = rhs.birthday;
    this.region = rhs.region;
    this.sexIndex = rhs.sexIndex;
    this.picture = rhs.picture != null ? rhs.picture.clone() : null;
    this.type = rhs.type;
    this.style = rhs.style;
    this.description = rhs.description;
    this.pinyin = rhs.pinyin;
    this.provider = rhs.provider;
    this.songNum = rhs.songNum;
    this.albumNum = rhs.albumNum;
  }

  @Override
  public long getId()
  {
    return id;
  }

  @Override
  public String getName()
  {
    return name;
  }

  @Override
  public String getAlias()
  {
    return alias != null ? TextUtil.generateArrayInfo(PhoenixApplication.getAppContext(),
        alias, -1) : null;
  }

  @Override
  public long getBirthday()
  {
    return birthday;
  }

  @Override
  public String getRegion()
  {
    return region;
  }

  @Override
  public int getSex()
  {
    return sexIndex;
  }
  

  @Override
  public char getPinyinFirstLetter()
  {
    if (TextUtils.isEmpty(pinyin))
      return '?';

    // Maps the first pinyin character to an index letter. "zhou" gives 'Z', "Li" gives 'L' and
    // "5ive" gives '#'. A leading hot-index character is kept, and any other character gives '?',
    // as an empty or null pinyin does above.
    char first = pinyin.charAt(0);

    if (first >= '0' && first <= '9')
      return '#';
    else if (first >= 'a' && first <= 'z')
      return Character.toUpperCase(first);
    else if (first >= 'A' && first <= 'Z')
      return first;
    else if(first == HOT_SINGER_INDEX_CHAR)
      return first;

    return '?';
  }

  @Override
  public int getSongNum()
  {
    return songNum;
  }

  @Override
  public int getAlbumNum()
  {
    return albumNum;
  }

  @Override
  public MusicPicture getPicture()
  {
    return picture;
  }

  @Override
  public String getDescription()
  {
    return description;
  }
}

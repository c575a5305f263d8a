/*
 * Immutable Wire protobuf message holding video, episode, provider, URL, version and first-play
 * strings plus a Type enum. A Builder collects the values, and build passes the builder to the
 * private constructor, which copies each field once. Unset fields stay null, because build does
 * not apply the DEFAULT_ constants. equals and hashCode walk the eight fields in tag order 1 to 8,
 * so a new field must be added to both, to the constructor and to the Builder copy constructor.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class PlayExpPackage extends Message
{
  public static final String DEFAULT_EPISODE_ID = "";
  public static final String DEFAULT_IS_FIRST_PLAY = "";
  public static final String DEFAULT_JS_VERSION = "";
  public static final String DEFAULT_ORIGIN_WEB_URL = "";
  public static final String DEFAULT_PROVIDER_NAME = "";
  /**
   * This is assigned in the static block below rather than inline, and it resolves to Type.LOCAL,
   * whose wire number is 1.
   */
  public static final Type DEFAULT_TYPE;
  public static final String DEFAULT_VIDEO_ID = "";
  public static final String DEFAULT_WEB_URL = "";

  /**
   * Fields are declared alphabetically while their tags run in a different order. The tag, not the
   * position, identifies a field on the wire, so reordering declarations is harmless but
   * renumbering tags is not.
   */
  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String episode_id;

  /**
   * is_first_play is typed as a string rather than a boolean, so whatever text the caller sets is
   * carried and compared as is.
   */
  @ProtoField(tag=8, type=Message.Datatype.STRING)
  public final String is_first_play;

  @ProtoField(tag=7, type=Message.Datatype.STRING)
  public final String js_version;

  @ProtoField(tag=6, type=Message.Datatype.STRING)
  public final String origin_web_url;

  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String provider_name;

  @ProtoField(tag=4, type=Message.Datatype.ENUM)
  public final Type type;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String video_id;

  @ProtoField(tag=5, type=Message.Datatype.STRING)
  public final String web_url;

  static
  {
    DEFAULT_TYPE = Type.LOCAL;
  }

  private PlayExpPackage(Builder builder)
  {
    super(builder);
    this.video_id = builder.video_id;
    this.episode_id = builder.episode_id;
    this.provider_name = builder.provider_name;
    this.type = builder.type;
    this.web_url = builder.web_url;
    this.origin_web_url = builder.origin_web_url;
    this.js_version = builder.js_version;
    this.is_first_play = builder.is_first_play;
  }

  /**
   * Returns false at the first differing field and checks in tag order. An object of any other
   * class fails the instanceof test, even if it holds the same values.
   */
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PlayExpPackage)) {
      return false;
    }
    PlayExpPackage otherPackage = (PlayExpPackage)other;
    if (!equals(this.video_id, otherPackage.video_id)) {
      return false;
    }
    if (!equals(this.episode_id, otherPackage.episode_id)) {
      return false;
    }
    if (!equals(this.provider_name, otherPackage.provider_name)) {
      return false;
    }
    if (!equals(this.type, otherPackage.type)) {
      return false;
    }
    if (!equals(this.web_url, otherPackage.web_url)) {
      return false;
    }
    if (!equals(this.origin_web_url, otherPackage.origin_web_url)) {
      return false;
    }
    if (!equals(this.js_version, otherPackage.js_version)) {
      return false;
    }
    return equals(this.is_first_play, otherPackage.is_first_play);
  }

  /**
   * Folds the eight field hashes in tag order, multiplying the running value by 37 before each
   * addition. A null field counts as 0, and int overflow wraps. With only video_id "a" set, the
   * result is 97 multiplied by 37 seven times, with wrapping.
   */
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Cached after first computation; 0 means not yet computed
      i = this.video_id != null ? this.video_id.hashCode() : 0;
      i = i * 37 + (this.episode_id != null ? this.episode_id.hashCode() : 0);
      i = i * 37 + (this.provider_name != null ? this.provider_name.hashCode() : 0);
      // An enum's hashCode is the identity hash, so this part of the result can differ between
      // runs of the program even for equal messages.
      i = i * 37 + (this.type != null ? this.type.hashCode() : 0);
      i = i * 37 + (this.web_url != null ? this.web_url.hashCode() : 0);
      i = i * 37 + (this.origin_web_url != null ? this.origin_web_url.hashCode() : 0);
      i = i * 37 + (this.js_version != null ? this.js_version.hashCode() : 0);
      i = i * 37 + (this.is_first_play != null ? this.is_first_play.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  /**
   * getValue supplies the number that Wire writes for the ENUM field; for example, ONLINE is
   * encoded as 2. These numbers start at 1 and must stay stable once data is stored.
   */
  public static enum Type
    implements ProtoEnum
  {
    LOCAL(1),
    ONLINE(2),
    DOWNLOAD(3);

    private final int value;

    private Type(int value)
    {
      this.value = value;
    }

    public final int getValue()
    {
      return this.value;
    }
  }

  public static final class Builder extends Message.Builder<PlayExpPackage>
  {
    public String episode_id;
    public String is_first_play;
    public String js_version;
    public String origin_web_url;
    public String provider_name;
    public PlayExpPackage.Type type;
    public String video_id;
    public String web_url;

    public Builder()
    {
    }

    /**
     * Seeds a builder from an existing message so it can be changed and rebuilt. A null message
     * returns right after super and leaves every field null.
     */
    public Builder(PlayExpPackage message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.video_id = message.video_id;
      this.episode_id = message.episode_id;
      this.provider_name = message.provider_name;
      this.type = message.type;
      this.web_url = message.web_url;
      this.origin_web_url = message.origin_web_url;
      this.js_version = message.js_version;
      this.is_first_play = message.is_first_play;
    }

    public final PlayExpPackage build()
    {
      return new PlayExpPackage(this);
    }

    public final Builder episode_id(String episode_id)
    {
      this.episode_id = episode_id;
      return this;
    }

    public final Builder is_first_play(String is_first_play)
    {
      this.is_first_play = is_first_play;
      return this;
    }

    public final Builder js_version(String js_version)
    {
      this.js_version = js_version;
      return this;
    }

    public final Builder origin_web_url(String origin_web_url)
    {
      this.origin_web_url = origin_web_url;
      return this;
    }

    public final Builder provider_name(String provider_name)
    {
      this.provider_name = provider_name;
      return this;
    }

    /**
     * Like the other setters, this stores the argument as given, null included, and returns this
     * so calls can be chained before build.
     */
    public final Builder type(PlayExpPackage.Type type)
    {
      this.type = type;
      return this;
    }

    public final Builder video_id(String video_id)
    {
      this.video_id = video_id;
      return this;
    }

    public final Builder web_url(String web_url)
    {
      this.web_url = web_url;
      return this;
    }
  }
}

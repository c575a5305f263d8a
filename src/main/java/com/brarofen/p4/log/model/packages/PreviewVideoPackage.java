/*
 * Immutable Wire protobuf message with three optional strings: a preview video's id, title and
 * episode id. Builder setters fill the public fields, and build hands the builder to the private
 * constructor, which copies them into final fields. Unset fields stay null. equals and hashCode
 * both cover the three fields in tag order 1, 2, 3, so the two must be changed together.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class PreviewVideoPackage extends Message
{
  public static final String DEFAULT_PREVIEW_VIDEO_EPISODE_ID = "";
  public static final String DEFAULT_PREVIEW_VIDEO_ID = "";
  public static final String DEFAULT_PREVIEW_VIDEO_TITLE = "";

  /**
   * This field carries tag 3 even though it is declared first. Wire identity comes from the tag,
   * so reordering declarations is harmless but renumbering tags is not.
   */
  @ProtoField(tag=3, type=Message.Datatype.STRING)
  public final String preview_video_episode_id;

  @ProtoField(tag=1, type=Message.Datatype.STRING)
  public final String preview_video_id;

  @ProtoField(tag=2, type=Message.Datatype.STRING)
  public final String preview_video_title;

  private PreviewVideoPackage(Builder builder)
  {
    super(builder);
    this.preview_video_id = builder.preview_video_id;
    this.preview_video_title = builder.preview_video_title;
    this.preview_video_episode_id = builder.preview_video_episode_id;
  }

  /**
   * Compares id, then title, then episode id, and stops at the first mismatch. Objects of another
   * class are never equal.
   */
  public final boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof PreviewVideoPackage)) {
      return false;
    }
    PreviewVideoPackage otherPackage = (PreviewVideoPackage)other;
    if (!equals(this.preview_video_id, otherPackage.preview_video_id)) {
      return false;
    }
    if (!equals(this.preview_video_title, otherPackage.preview_video_title)) {
      return false;
    }
    return equals(this.preview_video_episode_id, otherPackage.preview_video_episode_id);
  }

  /**
   * Worked example: id "a" with title and episode id null gives 97, then 97 * 37 = 3589, then 3589
   * * 37 = 132793.
   */
  public final int hashCode()
  {
    int i = this.hashCode;
    if (i == 0)
    {
      // Cached after first computation; 0 means not yet computed
      i = this.preview_video_id != null ? this.preview_video_id.hashCode() : 0;
      i = i * 37 + (this.preview_video_title != null ? this.preview_video_title.hashCode() : 0);
      i = i * 37 + (this.preview_video_episode_id != null ? this.preview_video_episode_id.hashCode() : 0);
      this.hashCode = i;
    }
    return i;
  }

  public static final class Builder extends Message.Builder<PreviewVideoPackage>
  {
    public String preview_video_episode_id;
    public String preview_video_id;
    public String preview_video_title;

    public Builder()
    {
    }

    /**
     * A null message returns right after super and leaves all three fields null, like the
     * no-argument constructor.
     */
    public Builder(PreviewVideoPackage message)
    {
      super(message);
      if (message == null) {
        return;
      }
      this.preview_video_id = message.preview_video_id;
      this.preview_video_title = message.preview_video_title;
      this.preview_video_episode_id = message.preview_video_episode_id;
    }

    public final PreviewVideoPackage build()
    {
      return new PreviewVideoPackage(this);
    }

    public final Builder preview_video_episode_id(String preview_video_episode_id)
    {
      this.preview_video_episode_id = preview_video_episode_id;
      return this;
    }

    public final Builder preview_video_id(String preview_video_id)
    {
      this.preview_video_id = preview_video_id;
      return this;
    }

    /**
     * Stores the title as given, null included, and returns this so calls can be chained.
     */
    public final Builder preview_video_title(String preview_video_title)
    {
      this.preview_video_title = preview_video_title;
      return this;
    }
  }
}

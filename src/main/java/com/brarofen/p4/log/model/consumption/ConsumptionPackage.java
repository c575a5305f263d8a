/*
 * Describes one content-consumption event as an immutable Wire message. It records the kind of
 * content, the action taken, whether it succeeded, where the resource came from and how it was
 * opened, plus six nested detail packages. Five nested enums give the allowed codes, and each maps
 * to its wire number through getValue. Construction goes through the Builder, whose build passes
 * itself to the private constructor, and equals and hashCode read the sixteen final fields set
 * there.
 */
package com.brarofen.p4.log.model.consumption;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;
import com.brarofen.p4.log.model.packages.AppPackage;
import com.brarofen.p4.log.model.packages.AppStatusPackage;
import com.brarofen.p4.log.model.packages.EBookPackage;
import com.brarofen.p4.log.model.packages.MusicSongPackage;
import com.brarofen.p4.log.model.packages.VideoPackage;
import com.brarofen.p4.log.model.packages.WallpaperPackage;

public final class ConsumptionPackage extends Message {

  /**
   * Neither build nor the constructor applies these defaults, so a field left unset stays null.
   * APP, DOWNLOAD, SUCCESS, WDJ_HOSTED and WDJ are each the constant with wire value 1 in its
   * enum.
   */
  public static final ContentType DEFAULT_CONTENT_TYPE         = ContentType.APP;
  public static final ConsumptionType DEFAULT_CONSUMPTION_TYPE = ConsumptionType.DOWNLOAD;
  public static final String DEFAULT_CONSUMPTION_SOURCE        = "";
  public static final Status DEFAULT_STATUS                    = Status.SUCCESS;
  public static final ResourceType DEFAULT_RESOURCE_TYPE       = ResourceType.WDJ_HOSTED;
  public static final String DEFAULT_RESOURCE_ID               = "";
  public static final String DEFAULT_RESOURCE_EPISODE_ID       = "";
  public static final String DEFAULT_RESOURCE_PROVIDER_NAME    = "";
  public static final OpenType DEFAULT_OPEN_TYPE               = OpenType.WDJ;
  public static final String DEFAULT_OPEN_PROVIDER_PACKAGE_NAME = "";

  /**
   * Tags 1 through 16 follow declaration order, so each field's tag is its position. ENUM fields
   * are encoded as the number from getValue, not the Java ordinal.
   */
  @ProtoField(tag = 1, type = Message.Datatype.ENUM)
  public final ContentType content_type;

  @ProtoField(tag = 2, type = Message.Datatype.ENUM)
  public final ConsumptionType consumption_type;

  @ProtoField(tag = 3, type = Message.Datatype.STRING)
  public final String consumption_source;

  @ProtoField(tag = 4, type = Message.Datatype.ENUM)
  public final Status status;

  @ProtoField(tag = 5, type = Message.Datatype.ENUM)
  public final ResourceType resource_type;

  @ProtoField(tag = 6, type = Message.Datatype.STRING)
  public final String resource_id;

  @ProtoField(tag = 7, type = Message.Datatype.STRING)
  public final String resource_episode_id;

  @ProtoField(tag = 8, type = Message.Datatype.STRING)
  public final String resource_provider_name;

  @ProtoField(tag = 9, type = Message.Datatype.ENUM)
  public final OpenType open_type;

  @ProtoField(tag = 10, type = Message.Datatype.STRING)
  public final String open_provider_package_name;

  /**
   * Any combination of the six package fields may be set, including none. Nothing here ties the
   * package filled in to content_type.
   */
  @ProtoField(tag = 11)
  public final AppPackage app_package;

  @ProtoField(tag = 12)
  public final VideoPackage video_package;

  @ProtoField(tag = 13)
  public final EBookPackage ebook_package;

  @ProtoField(tag = 14)
  public final WallpaperPackage wallpaper_package;

  @ProtoField(tag = 15)
  public final MusicSongPackage music_song_package;

  @ProtoField(tag = 16)
  public final AppStatusPackage app_status_package;

  /**
   * In all five enums the numbers start at 1 and run without gaps, so each constant's value is its
   * ordinal plus one. For example, VIDEO has ordinal 2 and value 3, so code that stores or
   * compares codes must use getValue, not ordinal.
   */
  public enum ContentType implements ProtoEnum {
    /** 应用 */
    APP(1),
    /** 游戏 */
    GAME(2),
    /** 视频 */
    VIDEO(3),
    /** EBook */
    EBOOK(4),
    /** 壁纸 */
    WALLPAPER(5),
    /** 音乐 */
    MUSIC(6),
    /** IAS应用 */
    IAS(7);

    /**
     * Each constant's value is fixed by its constructor argument. A new constant needs an unused
     * number, because changing an existing number alters how encoded records decode.
     */
    private final int value;

    private ContentType(int value) {
      this.value = value;
    }

    /**
     * Returns the wire number, for example 7 for IAS.
     */
    @Override
    public final int getValue() {
      return value;
    }
  }

  /**
   * Values run from 1 to 9 in declaration order, so UNINSTALL is 9.
   */
  public enum ConsumptionType implements ProtoEnum {
    /** 下载 */
    DOWNLOAD(1),
    /** 在线播放 */
    ONLINE_PLAY(2),
    /** 本地播放 */
    LOCAL_PLAY(3),
    /** 阅读*/
    READ(4),
    /** 设成壁纸 */
    SET_AS_WALLPAPER(5),
    /** 打开应用 */
    OPEN(6),
    /** 升级 */
    UPGRADE(7),
    /** 安装 */
    INSTALL(8),
    /** 卸载 */
    UNINSTALL(9);

    private final int value;

    private ConsumptionType(int value) {
      this.value = value;
    }

    @Override
    public final int getValue() {
      return value;
    }
  }

  /**
   * Only two outcomes exist, and there is no code for an unknown one, so a status that was never
   * set is null, not a third value.
   */
  public enum Status implements ProtoEnum {
    SUCCESS(1),
    FAILED(2);

    private final int value;

    private Status(int value) {
      this.value = value;
    }

    @Override
    public final int getValue() {
      return value;
    }
  }

  /**
   * Numbered 1 to 3 in declaration order.
   */
  public enum ResourceType implements ProtoEnum {
    WDJ_HOSTED(1),
    PARTNER_COMMON(2),
    PARTNER_PRIVATE(3);

    private final int value;

    private ResourceType(int value) {
      this.value = value;
    }

    @Override
    public final int getValue() {
      return value;
    }
  }

  /**
   * Numbered 1 to 4. open_provider_package_name is a separate string that this enum does not
   * constrain.
   */
  public enum OpenType implements ProtoEnum {
    WDJ(1),
    IAS_APP(2),
    IAS_HTML5(3),
    SYSTEM(4);

    private final int value;

    private OpenType(int value) {
      this.value = value;
    }

    @Override
    public final int getValue() {
      return value;
    }
  }

  /**
   * The message has no setters, so these values are fixed for its lifetime.
   */
  private ConsumptionPackage(Builder builder) {
    super(builder);
    this.content_type = builder.content_type;
    this.consumption_type = builder.consumption_type;
    this.consumption_source = builder.consumption_source;
    this.status = builder.status;
    this.resource_type = builder.resource_type;
    this.resource_id = builder.resource_id;
    this.resource_episode_id = builder.resource_episode_id;
    this.resource_provider_name = builder.resource_provider_name;
    this.open_type = builder.open_type;
    this.open_provider_package_name = builder.open_provider_package_name;
    this.app_package = builder.app_package;
    this.video_package = builder.video_package;
    this.ebook_package = builder.ebook_package;
    this.wallpaper_package = builder.wallpaper_package;
    this.music_song_package = builder.music_song_package;
    this.app_status_package = builder.app_status_package;
  }

  /**
   * Compares all sixteen fields in declaration order and stops at the first mismatch. Nested
   * packages are compared through their own equals.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ConsumptionPackage)) return false;
    ConsumptionPackage o = (ConsumptionPackage) other;
    return equals(content_type, o.content_type)
        && equals(consumption_type, o.consumption_type)
        && equals(consumption_source, o.consumption_source)
        && equals(status, o.status)
        && equals(resource_type, o.resource_type)
        && equals(resource_id, o.resource_id)
        && equals(resource_episode_id, o.resource_episode_id)
        && equals(resource_provider_name, o.resource_provider_name)
        && equals(open_type, o.open_type)
        && equals(open_provider_package_name, o.open_provider_package_name)
        && equals(app_package, o.app_package)
        && equals(video_package, o.video_package)
        && equals(ebook_package, o.ebook_package)
        && equals(wallpaper_package, o.wallpaper_package)
        && equals(music_song_package, o.music_song_package)
        && equals(app_status_package, o.app_status_package);
  }

  /**
   * Uses the same scheme as the view model: multiplier 37, silent wrap on int overflow, and a
   * cache in the inherited hashCode field where 0 means not yet computed. The five enum fields
   * contribute Enum.hashCode, which is identity-based, so the cached value can differ between JVM
   * runs and is only meaningful within one process. A message with every field null hashes to 0
   * and is recomputed on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = content_type != null ? content_type.hashCode() : 0;
      result = result * 37 + (consumption_type != null ? consumption_type.hashCode() : 0);
      result = result * 37 + (consumption_source != null ? consumption_source.hashCode() : 0);
      result = result * 37 + (status != null ? status.hashCode() : 0);
      result = result * 37 + (resource_type != null ? resource_type.hashCode() : 0);
      result = result * 37 + (resource_id != null ? resource_id.hashCode() : 0);
      result = result * 37 + (resource_episode_id != null ? resource_episode_id.hashCode() : 0);
      result = result * 37 + (resource_provider_name != null ? resource_provider_name.hashCode() : 0);
      result = result * 37 + (open_type != null ? open_type.hashCode() : 0);
      result = result * 37 + (open_provider_package_name != null ? open_provider_package_name.hashCode() : 0);
      result = result * 37 + (app_package != null ? app_package.hashCode() : 0);
      result = result * 37 + (video_package != null ? video_package.hashCode() : 0);
      result = result * 37 + (ebook_package != null ? ebook_package.hashCode() : 0);
      result = result * 37 + (wallpaper_package != null ? wallpaper_package.hashCode() : 0);
      result = result * 37 + (music_song_package != null ? music_song_package.hashCode() : 0);
      result = result * 37 + (app_status_package != null ? app_status_package.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * A mutable staging area whose public fields can be set directly or through the chained setters.
   * No setter validates its input.
   */
  public static final class Builder extends Message.Builder<ConsumptionPackage> {

    public ContentType content_type;
    public ConsumptionType consumption_type;
    public String consumption_source;
    public Status status;
    public ResourceType resource_type;
    public String resource_id;
    public String resource_episode_id;
    public String resource_provider_name;
    public OpenType open_type;
    public String open_provider_package_name;
    public AppPackage app_package;
    public VideoPackage video_package;
    public EBookPackage ebook_package;
    public WallpaperPackage wallpaper_package;
    public MusicSongPackage music_song_package;
    public AppStatusPackage app_status_package;

    public Builder() {
    }

    /**
     * Copies all sixteen fields from an existing message so that a variant can be built. Nested
     * packages are shared by reference, and a null message leaves every field null.
     */
    public Builder(ConsumptionPackage message) {
      super(message);
      if (message == null) return;
      this.content_type = message.content_type;
      this.consumption_type = message.consumption_type;
      this.consumption_source = message.consumption_source;
      this.status = message.status;
      this.resource_type = message.resource_type;
      this.resource_id = message.resource_id;
      this.resource_episode_id = message.resource_episode_id;
      this.resource_provider_name = message.resource_provider_name;
      this.open_type = message.open_type;
      this.open_provider_package_name = message.open_provider_package_name;
      this.app_package = message.app_package;
      this.video_package = message.video_package;
      this.ebook_package = message.ebook_package;
      this.wallpaper_package = message.wallpaper_package;
      this.music_song_package = message.music_song_package;
      this.app_status_package = message.app_status_package;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this for chaining.
     */
    public Builder content_type(ContentType content_type) {
      this.content_type = content_type;
      return this;
    }

    public Builder consumption_type(ConsumptionType consumption_type) {
      this.consumption_type = consumption_type;
      return this;
    }

    public Builder consumption_source(String consumption_source) {
      this.consumption_source = consumption_source;
      return this;
    }

    public Builder status(Status status) {
      this.status = status;
      return this;
    }

    public Builder resource_type(ResourceType resource_type) {
      this.resource_type = resource_type;
      return this;
    }

    public Builder resource_id(String resource_id) {
      this.resource_id = resource_id;
      return this;
    }

    public Builder resource_episode_id(String resource_episode_id) {
      this.resource_episode_id = resource_episode_id;
      return this;
    }

    public Builder resource_provider_name(String resource_provider_name) {
      this.resource_provider_name = resource_provider_name;
      return this;
    }

    public Builder open_type(OpenType open_type) {
      this.open_type = open_type;
      return this;
    }

    public Builder open_provider_package_name(String open_provider_package_name) {
      this.open_provider_package_name = open_provider_package_name;
      return this;
    }

    public Builder app_package(AppPackage app_package) {
      this.app_package = app_package;
      return this;
    }

    public Builder video_package(VideoPackage video_package) {
      this.video_package = video_package;
      return this;
    }

    public Builder ebook_package(EBookPackage ebook_package) {
      this.ebook_package = ebook_package;
      return this;
    }

    public Builder wallpaper_package(WallpaperPackage wallpaper_package) {
      this.wallpaper_package = wallpaper_package;
      return this;
    }

    public Builder music_song_package(MusicSongPackage music_song_package) {
      this.music_song_package = music_song_package;
      return this;
    }

    public Builder app_status_package(AppStatusPackage app_status_package) {
      this.app_status_package = app_status_package;
      return this;
    }

    /**
     * Builds a fresh message from the current fields without resetting them. The builder can
     * therefore be changed and reused afterwards without affecting messages already built.
     */
    @Override
    public ConsumptionPackage build() {
      return new ConsumptionPackage(this);
    }
  }
}

package com.brarofen.logv3.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message of the log protocol; a field left unset on the builder stays null.
 */
public final class ExtraPackage extends Message {

  @ProtoField(tag = 1, type = Message.Datatype.MESSAGE)
  public final CardPackage card_package;

  @ProtoField(tag = 2, type = Message.Datatype.MESSAGE)
  public final ContentPackage content_package;

  @ProtoField(tag = 3, type = Message.Datatype.MESSAGE)
  public final DownloadPackage download_package;

  @ProtoField(tag = 4, type = Message.Datatype.MESSAGE)
  public final GameLauncherPackage game_launcher_package;

  @ProtoField(tag = 5, type = Message.Datatype.MESSAGE)
  public final ResourcePackage resource_package;

  @ProtoField(tag = 6, type = Message.Datatype.MESSAGE)
  public final FeedPackage feed_package;

  @ProtoField(tag = 7, type = Message.Datatype.MESSAGE)
  public final DevicePackage device_package;

  @ProtoField(tag = 8, type = Message.Datatype.MESSAGE)
  public final AppStatusPackage app_status_package;

  @ProtoField(tag = 9, type = Message.Datatype.MESSAGE)
  public final OpenTypePackage open_type_package;

  @ProtoField(tag = 10, type = Message.Datatype.MESSAGE)
  public final IxviLinPackage fast_clean_package;

  @ProtoField(tag = 11, type = Message.Datatype.MESSAGE)
  public final SubscribeItemPackage subscribe_item_package;

  private ExtraPackage(Builder builder) {
    super(builder);
    this.card_package = builder.card_package;
    this.content_package = builder.content_package;
    this.download_package = builder.download_package;
    this.game_launcher_package = builder.game_launcher_package;
    this.resource_package = builder.resource_package;
    this.feed_package = builder.feed_package;
    this.device_package = builder.device_package;
    this.app_status_package = builder.app_status_package;
    this.open_type_package = builder.open_type_package;
    this.fast_clean_package = builder.fast_clean_package;
    this.subscribe_item_package = builder.subscribe_item_package;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ExtraPackage)) return false;
    ExtraPackage o = (ExtraPackage) other;
    return equals(card_package, o.card_package)
        && equals(content_package, o.content_package)
        && equals(download_package, o.download_package)
        && equals(game_launcher_package, o.game_launcher_package)
        && equals(resource_package, o.resource_package)
        && equals(feed_package, o.feed_package)
        && equals(device_package, o.device_package)
        && equals(app_status_package, o.app_status_package)
        && equals(open_type_package, o.open_type_package)
        && equals(fast_clean_package, o.fast_clean_package)
        && equals(subscribe_item_package, o.subscribe_item_package);
  }

  @Override
  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = card_package != null ? card_package.hashCode() : 0;
      hash = hash * 37 + (content_package != null ? content_package.hashCode() : 0);
      hash = hash * 37 + (download_package != null ? download_package.hashCode() : 0);
      hash = hash * 37 + (game_launcher_package != null ? game_launcher_package.hashCode() : 0);
      hash = hash * 37 + (resource_package != null ? resource_package.hashCode() : 0);
      hash = hash * 37 + (feed_package != null ? feed_package.hashCode() : 0);
      hash = hash * 37 + (device_package != null ? device_package.hashCode() : 0);
      hash = hash * 37 + (app_status_package != null ? app_status_package.hashCode() : 0);
      hash = hash * 37 + (open_type_package != null ? open_type_package.hashCode() : 0);
      hash = hash * 37 + (fast_clean_package != null ? fast_clean_package.hashCode() : 0);
      hash = hash * 37 + (subscribe_item_package != null ? subscribe_item_package.hashCode() : 0);
      hashCode = hash;
    }
    return hash;
  }

  public static final class Builder extends Message.Builder<ExtraPackage> {

    public CardPackage card_package;
    public ContentPackage content_package;
    public DownloadPackage download_package;
    public GameLauncherPackage game_launcher_package;
    public ResourcePackage resource_package;
    public FeedPackage feed_package;
    public DevicePackage device_package;
    public AppStatusPackage app_status_package;
    public OpenTypePackage open_type_package;
    public IxviLinPackage fast_clean_package;
    public SubscribeItemPackage subscribe_item_package;

    public Builder() {
    }

    public Builder(ExtraPackage message) {
      super(message);
      if (message == null) return;
      this.card_package = message.card_package;
      this.content_package = message.content_package;
      this.download_package = message.download_package;
      this.game_launcher_package = message.game_launcher_package;
      this.resource_package = message.resource_package;
      this.feed_package = message.feed_package;
      this.device_package = message.device_package;
      this.app_status_package = message.app_status_package;
      this.open_type_package = message.open_type_package;
      this.fast_clean_package = message.fast_clean_package;
      this.subscribe_item_package = message.subscribe_item_package;
    }

    public Builder card_package(CardPackage card_package) {
      this.card_package = card_package;
      return this;
    }

    public Builder content_package(ContentPackage content_package) {
      this.content_package = content_package;
      return this;
    }

    public Builder download_package(DownloadPackage download_package) {
      this.download_package = download_package;
      return this;
    }

    public Builder game_launcher_package(GameLauncherPackage game_launcher_package) {
      this.game_launcher_package = game_launcher_package;
      return this;
    }

    public Builder resource_package(ResourcePackage resource_package) {
      this.resource_package = resource_package;
      return this;
    }

    public Builder feed_package(FeedPackage feed_package) {
      this.feed_package = feed_package;
      return this;
    }

    public Builder device_package(DevicePackage device_package) {
      this.device_package = device_package;
      return this;
    }

    public Builder app_status_package(AppStatusPackage app_status_package) {
      this.app_status_package = app_status_package;
      return this;
    }

    public Builder open_type_package(OpenTypePackage open_type_package) {
      this.open_type_package = open_type_package;
      return this;
    }

    public Builder fast_clean_package(IxviLinPackage fast_clean_package) {
      this.fast_clean_package = fast_clean_package;
      return this;
    }

    public Builder subscribe_item_package(SubscribeItemPackage subscribe_item_package) {
      this.subscribe_item_package = subscribe_item_package;
      return this;
    }

    @Override
    public ExtraPackage build() {
      return new ExtraPackage(this);
    }
  }
}

/*
 * Holds one optional sub-message per logging context and is built through the nested Builder. The
 * Builder gathers values through public fields or chained setters, and build() copies them into
 * the final fields of an immutable-looking message. There are 44 fields and any of them may be
 * null, because no step checks for a required value. equals compares all 44 fields, and hashCode
 * folds the same 44 fields in the same order and caches the result. The Builder(LogExtraPackage)
 * constructor turns an existing message back into a builder, so a caller can change a few fields
 * and build a new message.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Extends the Wire runtime Message base class, which gives it the cached hashCode slot and the
 * null-aware two-argument equals helper. Instances are made only through Builder.build(), because
 * the constructor is private.
 */
public final class LogExtraPackage extends Message {

  /**
   * Each tag number identifies its field on the wire. Changing a tag, or giving two fields the
   * same tag, would break decoding of data written with the current numbers. Renaming a field does
   * not affect the encoding.
   */
  @ProtoField(tag = 1)
  public final AppPackage appPackage;

  @ProtoField(tag = 2)
  public final VideoPackage videoPackage;

  @ProtoField(tag = 3)
  public final EBookPackage ebookPackage;

  @ProtoField(tag = 4)
  public final WallpaperPackage wallpaperPackage;

  @ProtoField(tag = 5)
  public final ActionBarButtonPackage actionBarButtonPackage;

  @ProtoField(tag = 6)
  public final TabPackage tabPackage;

  @ProtoField(tag = 7)
  public final SearchPackage searchPackage;

  @ProtoField(tag = 8)
  public final CategoryPackage categoryPackage;

  /**
   * The field is named cardPackage but its type is CardTypePackage. The setter, the Builder field
   * and equals/hashCode all use the name cardPackage, so a rename must change all of them
   * together.
   */
  @ProtoField(tag = 9)
  public final CardTypePackage cardPackage;

  @ProtoField(tag = 10)
  public final CardStatusPackage cardStatusPackage;

  @ProtoField(tag = 11)
  public final StartFeedPackage startFeedPackage;

  /**
   * Tags run 1 to 11 and then resume at 13, so no field here uses tag 12. A new field should take
   * a number not listed in this class, such as 46, rather than fill the gap without checking the
   * schema it comes from.
   */
  @ProtoField(tag = 13)
  public final IndexPackage indexPackage;

  @ProtoField(tag = 14)
  public final GiftPackage giftPackage;

  @ProtoField(tag = 15)
  public final CleanPackage cleanPackage;

  @ProtoField(tag = 16)
  public final GroupPackage groupPackage;

  @ProtoField(tag = 17)
  public final TopicPackage topicPackage;

  @ProtoField(tag = 18)
  public final SelectPackage selectPackage;

  @ProtoField(tag = 19)
  public final UgcNotificationPackage ugcNotificationPackage;

  @ProtoField(tag = 20)
  public final UgcReplyPackage ugcReplyPackage;

  @ProtoField(tag = 21)
  public final UniContentPackage uniContentPackage;

  @ProtoField(tag = 22)
  public final IASAppPackage iasAppPackage;

  @ProtoField(tag = 23)
  public final IASContentPackage iasContentPackage;

  @ProtoField(tag = 24)
  public final SharePackage sharePackage;

  @ProtoField(tag = 25)
  public final UgcCampaignPackage ugcCampaignPackage;

  @ProtoField(tag = 26)
  public final SubIndexPackage subIndexPackage;

  @ProtoField(tag = 27)
  public final PersonPackage personPackage;

  @ProtoField(tag = 28)
  public final MusicSingerPackage musicSingerPackage;

  @ProtoField(tag = 29)
  public final MusicAlbumPackage musicAlbumPackage;

  @ProtoField(tag = 30)
  public final MusicSongPackage musicSongPackage;

  @ProtoField(tag = 31)
  public final MusicRankingsPackage musicRankingsPackage;

  @ProtoField(tag = 32)
  public final MusicPlaylistsPackage musicPlaylistsPackage;

  @ProtoField(tag = 33)
  public final MusicRankIssuePackage musicRankIssuePackage;

  @ProtoField(tag = 34)
  public final PreviewVideoPackage previewVideoPackage;

  @ProtoField(tag = 35)
  public final SectionCardPackage sectionCardPackage;

  @ProtoField(tag = 36)
  public final OneboxVideoPackage oneboxVideoPackage;

  @ProtoField(tag = 37)
  public final OneboxPersonProductPackage oneboxPersonProductPackage;

  @ProtoField(tag = 38)
  public final SubscribeItemPackage subscribeItemPackage;

  @ProtoField(tag = 39)
  public final SubscribePublisherPackage subscribePublisherPackage;

  @ProtoField(tag = 40)
  public final SubscribeSubsetPackage subscribeSubsetPackage;

  @ProtoField(tag = 41)
  public final SearchErrorCorrectionPackage searchErrorCorrectionPackage;

  @ProtoField(tag = 42)
  public final AppStatusPackage appStatusPackage;

  @ProtoField(tag = 43)
  public final SubscribablePackage subscribablePackage;

  @ProtoField(tag = 44)
  public final GameLauncherPackage gameLauncherPackage;

  @ProtoField(tag = 45)
  public final SubscribeOnBoardPackage subscribeOnBoardPackage;

  /**
   * Copies each Builder field into the matching final field, so later changes to the builder do
   * not change this message. The sub-message objects themselves are shared by reference, not
   * copied.
   */
  private LogExtraPackage(Builder builder) {
    // Hands the builder to the Message base class before the typed fields are copied. Whatever the
    // base class keeps from the builder is set before any field below is read.
    super(builder);
    // A null in the builder stays null here, and that is how an absent optional field is
    // represented. No default value is filled in.
    this.appPackage = builder.appPackage;
    this.videoPackage = builder.videoPackage;
    this.ebookPackage = builder.ebookPackage;
    this.wallpaperPackage = builder.wallpaperPackage;
    this.actionBarButtonPackage = builder.actionBarButtonPackage;
    this.tabPackage = builder.tabPackage;
    this.searchPackage = builder.searchPackage;
    this.categoryPackage = builder.categoryPackage;
    this.cardPackage = builder.cardPackage;
    this.cardStatusPackage = builder.cardStatusPackage;
    this.startFeedPackage = builder.startFeedPackage;
    this.indexPackage = builder.indexPackage;
    this.giftPackage = builder.giftPackage;
    this.cleanPackage = builder.cleanPackage;
    this.groupPackage = builder.groupPackage;
    this.topicPackage = builder.topicPackage;
    this.selectPackage = builder.selectPackage;
    this.ugcNotificationPackage = builder.ugcNotificationPackage;
    this.ugcReplyPackage = builder.ugcReplyPackage;
    this.uniContentPackage = builder.uniContentPackage;
    this.iasAppPackage = builder.iasAppPackage;
    this.iasContentPackage = builder.iasContentPackage;
    this.sharePackage = builder.sharePackage;
    this.ugcCampaignPackage = builder.ugcCampaignPackage;
    this.subIndexPackage = builder.subIndexPackage;
    this.personPackage = builder.personPackage;
    this.musicSingerPackage = builder.musicSingerPackage;
    this.musicAlbumPackage = builder.musicAlbumPackage;
    this.musicSongPackage = builder.musicSongPackage;
    this.musicRankingsPackage = builder.musicRankingsPackage;
    this.musicPlaylistsPackage = builder.musicPlaylistsPackage;
    this.musicRankIssuePackage = builder.musicRankIssuePackage;
    this.previewVideoPackage = builder.previewVideoPackage;
    this.sectionCardPackage = builder.sectionCardPackage;
    this.oneboxVideoPackage = builder.oneboxVideoPackage;
    this.oneboxPersonProductPackage = builder.oneboxPersonProductPackage;
    this.subscribeItemPackage = builder.subscribeItemPackage;
    this.subscribePublisherPackage = builder.subscribePublisherPackage;
    this.subscribeSubsetPackage = builder.subscribeSubsetPackage;
    this.searchErrorCorrectionPackage = builder.searchErrorCorrectionPackage;
    this.appStatusPackage = builder.appStatusPackage;
    this.subscribablePackage = builder.subscribablePackage;
    this.gameLauncherPackage = builder.gameLauncherPackage;
    this.subscribeOnBoardPackage = builder.subscribeOnBoardPackage;
  }

  /**
   * Two messages are equal only when all 44 fields are pairwise equal. Adding a field without
   * adding it to this chain would make messages that differ only in that field compare equal, even
   * though hashCode might still tell them apart.
   */
  @Override
  public final boolean equals(Object o) {
    // Identity check first, so comparing a message with itself skips all 44 field comparisons.
    if (o == this) return true;
    // Because the class is final, instanceof admits only LogExtraPackage itself, so the check
    // stays symmetric. It also returns false for null.
    if (!(o instanceof LogExtraPackage)) return false;
    LogExtraPackage other = (LogExtraPackage) o;
    // Uses the inherited two-argument equals, which treats two nulls as equal and a null and a
    // non-null as unequal. The && chain stops at the first field that differs, so a mismatch in
    // appPackage ends the comparison at once.
    return equals(appPackage, other.appPackage)
        && equals(videoPackage, other.videoPackage)
        && equals(ebookPackage, other.ebookPackage)
        && equals(wallpaperPackage, other.wallpaperPackage)
        && equals(actionBarButtonPackage, other.actionBarButtonPackage)
        && equals(tabPackage, other.tabPackage)
        && equals(searchPackage, other.searchPackage)
        && equals(categoryPackage, other.categoryPackage)
        && equals(cardPackage, other.cardPackage)
        && equals(cardStatusPackage, other.cardStatusPackage)
        && equals(startFeedPackage, other.startFeedPackage)
        && equals(indexPackage, other.indexPackage)
        && equals(giftPackage, other.giftPackage)
        && equals(cleanPackage, other.cleanPackage)
        && equals(groupPackage, other.groupPackage)
        && equals(topicPackage, other.topicPackage)
        && equals(selectPackage, other.selectPackage)
        && equals(ugcNotificationPackage, other.ugcNotificationPackage)
        && equals(ugcReplyPackage, other.ugcReplyPackage)
        && equals(uniContentPackage, other.uniContentPackage)
        && equals(iasAppPackage, other.iasAppPackage)
        && equals(iasContentPackage, other.iasContentPackage)
        && equals(sharePackage, other.sharePackage)
        && equals(ugcCampaignPackage, other.ugcCampaignPackage)
        && equals(subIndexPackage, other.subIndexPackage)
        && equals(personPackage, other.personPackage)
        && equals(musicSingerPackage, other.musicSingerPackage)
        && equals(musicAlbumPackage, other.musicAlbumPackage)
        && equals(musicSongPackage, other.musicSongPackage)
        && equals(musicRankingsPackage, other.musicRankingsPackage)
        && equals(musicPlaylistsPackage, other.musicPlaylistsPackage)
        && equals(musicRankIssuePackage, other.musicRankIssuePackage)
        && equals(previewVideoPackage, other.previewVideoPackage)
        && equals(sectionCardPackage, other.sectionCardPackage)
        && equals(oneboxVideoPackage, other.oneboxVideoPackage)
        && equals(oneboxPersonProductPackage, other.oneboxPersonProductPackage)
        && equals(subscribeItemPackage, other.subscribeItemPackage)
        && equals(subscribePublisherPackage, other.subscribePublisherPackage)
        && equals(subscribeSubsetPackage, other.subscribeSubsetPackage)
        && equals(searchErrorCorrectionPackage, other.searchErrorCorrectionPackage)
        && equals(appStatusPackage, other.appStatusPackage)
        && equals(subscribablePackage, other.subscribablePackage)
        && equals(gameLauncherPackage, other.gameLauncherPackage)
        && equals(subscribeOnBoardPackage, other.subscribeOnBoardPackage);
  }

  /**
   * Computes the hash once and stores it in the inherited hashCode field. The fields are final and
   * set in the constructor, so the stored value stays valid as long as the sub-messages keep their
   * own hash codes stable.
   */
  @Override
  public final int hashCode() {
    // Reads the cached value. Zero means either not yet computed or a hash that truly came out as
    // zero.
    int result = hashCode;
    // A message whose fields are all null hashes to 0. It therefore never looks cached and is
    // recomputed on every call. That is correct, only repeated work.
    if (result == 0) {
      // The first field seeds the accumulator, and a null field counts as 0. Example: with only
      // appPackage set and hash h, the 43 later steps each multiply by 37 and add 0, giving h *
      // 37^43 wrapped to 32 bits.
      result = appPackage != null ? appPackage.hashCode() : 0;
      // Multiply-by-37 then add mixes each field by its position, so swapping the values of two
      // fields usually changes the hash. Example: if appPackage hashes to 2 and videoPackage to 5,
      // this step gives 2*37+5 = 79 before the remaining fields are folded in. Overflow wraps
      // silently, which Java int arithmetic allows here.
      result = result * 37 + (videoPackage != null ? videoPackage.hashCode() : 0);
      result = result * 37 + (ebookPackage != null ? ebookPackage.hashCode() : 0);
      result = result * 37 + (wallpaperPackage != null ? wallpaperPackage.hashCode() : 0);
      result = result * 37 + (actionBarButtonPackage != null ? actionBarButtonPackage.hashCode() : 0);
      result = result * 37 + (tabPackage != null ? tabPackage.hashCode() : 0);
      result = result * 37 + (searchPackage != null ? searchPackage.hashCode() : 0);
      result = result * 37 + (categoryPackage != null ? categoryPackage.hashCode() : 0);
      result = result * 37 + (cardPackage != null ? cardPackage.hashCode() : 0);
      result = result * 37 + (cardStatusPackage != null ? cardStatusPackage.hashCode() : 0);
      result = result * 37 + (startFeedPackage != null ? startFeedPackage.hashCode() : 0);
      result = result * 37 + (indexPackage != null ? indexPackage.hashCode() : 0);
      result = result * 37 + (giftPackage != null ? giftPackage.hashCode() : 0);
      result = result * 37 + (cleanPackage != null ? cleanPackage.hashCode() : 0);
      result = result * 37 + (groupPackage != null ? groupPackage.hashCode() : 0);
      result = result * 37 + (topicPackage != null ? topicPackage.hashCode() : 0);
      result = result * 37 + (selectPackage != null ? selectPackage.hashCode() : 0);
      result = result * 37 + (ugcNotificationPackage != null ? ugcNotificationPackage.hashCode() : 0);
      result = result * 37 + (ugcReplyPackage != null ? ugcReplyPackage.hashCode() : 0);
      result = result * 37 + (uniContentPackage != null ? uniContentPackage.hashCode() : 0);
      result = result * 37 + (iasAppPackage != null ? iasAppPackage.hashCode() : 0);
      result = result * 37 + (iasContentPackage != null ? iasContentPackage.hashCode() : 0);
      result = result * 37 + (sharePackage != null ? sharePackage.hashCode() : 0);
      result = result * 37 + (ugcCampaignPackage != null ? ugcCampaignPackage.hashCode() : 0);
      result = result * 37 + (subIndexPackage != null ? subIndexPackage.hashCode() : 0);
      result = result * 37 + (personPackage != null ? personPackage.hashCode() : 0);
      result = result * 37 + (musicSingerPackage != null ? musicSingerPackage.hashCode() : 0);
      result = result * 37 + (musicAlbumPackage != null ? musicAlbumPackage.hashCode() : 0);
      result = result * 37 + (musicSongPackage != null ? musicSongPackage.hashCode() : 0);
      result = result * 37 + (musicRankingsPackage != null ? musicRankingsPackage.hashCode() : 0);
      result = result * 37 + (musicPlaylistsPackage != null ? musicPlaylistsPackage.hashCode() : 0);
      result = result * 37 + (musicRankIssuePackage != null ? musicRankIssuePackage.hashCode() : 0);
      result = result * 37 + (previewVideoPackage != null ? previewVideoPackage.hashCode() : 0);
      result = result * 37 + (sectionCardPackage != null ? sectionCardPackage.hashCode() : 0);
      result = result * 37 + (oneboxVideoPackage != null ? oneboxVideoPackage.hashCode() : 0);
      result = result * 37 + (oneboxPersonProductPackage != null ? oneboxPersonProductPackage.hashCode() : 0);
      result = result * 37 + (subscribeItemPackage != null ? subscribeItemPackage.hashCode() : 0);
      result = result * 37 + (subscribePublisherPackage != null ? subscribePublisherPackage.hashCode() : 0);
      result = result * 37 + (subscribeSubsetPackage != null ? subscribeSubsetPackage.hashCode() : 0);
      result = result * 37 + (searchErrorCorrectionPackage != null ? searchErrorCorrectionPackage.hashCode() : 0);
      result = result * 37 + (appStatusPackage != null ? appStatusPackage.hashCode() : 0);
      result = result * 37 + (subscribablePackage != null ? subscribablePackage.hashCode() : 0);
      result = result * 37 + (gameLauncherPackage != null ? gameLauncherPackage.hashCode() : 0);
      result = result * 37 + (subscribeOnBoardPackage != null ? subscribeOnBoardPackage.hashCode() : 0);
      // Stores the result for later calls. Two threads racing here both compute the same value
      // from the same final fields, so the write order between them does not change the outcome.
      hashCode = result;
    }
    // Returns the local copy rather than re-reading the field, so the caller gets the value
    // computed or read in this call.
    return result;
  }

  /**
   * A mutable, reusable staging area for a LogExtraPackage. Every field starts null, and each
   * setter returns this so calls can be chained before build().
   */
  public static final class Builder extends Message.Builder<LogExtraPackage> {

    /**
     * The Builder fields are public and can be assigned directly as well as through the setters.
     * Both routes end in the same field that build() reads.
     */
    public AppPackage appPackage;
    public VideoPackage videoPackage;
    public EBookPackage ebookPackage;
    public WallpaperPackage wallpaperPackage;
    public ActionBarButtonPackage actionBarButtonPackage;
    public TabPackage tabPackage;
    public SearchPackage searchPackage;
    public CategoryPackage categoryPackage;
    /**
     * As in the message, this field is named cardPackage but holds a CardTypePackage.
     */
    public CardTypePackage cardPackage;
    public CardStatusPackage cardStatusPackage;
    public StartFeedPackage startFeedPackage;
    public IndexPackage indexPackage;
    public GiftPackage giftPackage;
    public CleanPackage cleanPackage;
    public GroupPackage groupPackage;
    public TopicPackage topicPackage;
    public SelectPackage selectPackage;
    public UgcNotificationPackage ugcNotificationPackage;
    public UgcReplyPackage ugcReplyPackage;
    public UniContentPackage uniContentPackage;
    public IASAppPackage iasAppPackage;
    public IASContentPackage iasContentPackage;
    public SharePackage sharePackage;
    public UgcCampaignPackage ugcCampaignPackage;
    public SubIndexPackage subIndexPackage;
    public PersonPackage personPackage;
    public MusicSingerPackage musicSingerPackage;
    public MusicAlbumPackage musicAlbumPackage;
    public MusicSongPackage musicSongPackage;
    public MusicRankingsPackage musicRankingsPackage;
    public MusicPlaylistsPackage musicPlaylistsPackage;
    public MusicRankIssuePackage musicRankIssuePackage;
    public PreviewVideoPackage previewVideoPackage;
    public SectionCardPackage sectionCardPackage;
    public OneboxVideoPackage oneboxVideoPackage;
    public OneboxPersonProductPackage oneboxPersonProductPackage;
    public SubscribeItemPackage subscribeItemPackage;
    public SubscribePublisherPackage subscribePublisherPackage;
    public SubscribeSubsetPackage subscribeSubsetPackage;
    public SearchErrorCorrectionPackage searchErrorCorrectionPackage;
    public AppStatusPackage appStatusPackage;
    public SubscribablePackage subscribablePackage;
    public GameLauncherPackage gameLauncherPackage;
    public SubscribeOnBoardPackage subscribeOnBoardPackage;

    /**
     * Starts with every field null. Calling build() at once yields a message with no sub-package
     * set, whose hashCode is 0.
     */
    public Builder() {
    }

    /**
     * Seeds a builder from an existing message so that a few fields can be changed and a new
     * message built. The source message is not changed.
     */
    public Builder(LogExtraPackage message) {
      // Passes the message to the Message.Builder base before the null check, so the base class
      // sees the null case too.
      super(message);
      // A null message leaves the builder in the same state as the no-argument constructor, with
      // all fields null.
      if (message == null) return;
      // Copies references, so the new builder and the old message share the same sub-message
      // objects until a setter replaces one.
      this.appPackage = message.appPackage;
      this.videoPackage = message.videoPackage;
      this.ebookPackage = message.ebookPackage;
      this.wallpaperPackage = message.wallpaperPackage;
      this.actionBarButtonPackage = message.actionBarButtonPackage;
      this.tabPackage = message.tabPackage;
      this.searchPackage = message.searchPackage;
      this.categoryPackage = message.categoryPackage;
      this.cardPackage = message.cardPackage;
      this.cardStatusPackage = message.cardStatusPackage;
      this.startFeedPackage = message.startFeedPackage;
      this.indexPackage = message.indexPackage;
      this.giftPackage = message.giftPackage;
      this.cleanPackage = message.cleanPackage;
      this.groupPackage = message.groupPackage;
      this.topicPackage = message.topicPackage;
      this.selectPackage = message.selectPackage;
      this.ugcNotificationPackage = message.ugcNotificationPackage;
      this.ugcReplyPackage = message.ugcReplyPackage;
      this.uniContentPackage = message.uniContentPackage;
      this.iasAppPackage = message.iasAppPackage;
      this.iasContentPackage = message.iasContentPackage;
      this.sharePackage = message.sharePackage;
      this.ugcCampaignPackage = message.ugcCampaignPackage;
      this.subIndexPackage = message.subIndexPackage;
      this.personPackage = message.personPackage;
      this.musicSingerPackage = message.musicSingerPackage;
      this.musicAlbumPackage = message.musicAlbumPackage;
      this.musicSongPackage = message.musicSongPackage;
      this.musicRankingsPackage = message.musicRankingsPackage;
      this.musicPlaylistsPackage = message.musicPlaylistsPackage;
      this.musicRankIssuePackage = message.musicRankIssuePackage;
      this.previewVideoPackage = message.previewVideoPackage;
      this.sectionCardPackage = message.sectionCardPackage;
      this.oneboxVideoPackage = message.oneboxVideoPackage;
      this.oneboxPersonProductPackage = message.oneboxPersonProductPackage;
      this.subscribeItemPackage = message.subscribeItemPackage;
      this.subscribePublisherPackage = message.subscribePublisherPackage;
      this.subscribeSubsetPackage = message.subscribeSubsetPackage;
      this.searchErrorCorrectionPackage = message.searchErrorCorrectionPackage;
      this.appStatusPackage = message.appStatusPackage;
      this.subscribablePackage = message.subscribablePackage;
      this.gameLauncherPackage = message.gameLauncherPackage;
      this.subscribeOnBoardPackage = message.subscribeOnBoardPackage;
    }

    /**
     * Each setter stores its argument unchanged, null included. Passing null clears a field set
     * earlier, and setting the same field twice keeps only the last value.
     */
    public final Builder appPackage(AppPackage appPackage) {
      this.appPackage = appPackage;
      return this;
    }

    public final Builder videoPackage(VideoPackage videoPackage) {
      this.videoPackage = videoPackage;
      return this;
    }

    public final Builder ebookPackage(EBookPackage ebookPackage) {
      this.ebookPackage = ebookPackage;
      return this;
    }

    public final Builder wallpaperPackage(WallpaperPackage wallpaperPackage) {
      this.wallpaperPackage = wallpaperPackage;
      return this;
    }

    public final Builder actionBarButtonPackage(ActionBarButtonPackage actionBarButtonPackage) {
      this.actionBarButtonPackage = actionBarButtonPackage;
      return this;
    }

    public final Builder tabPackage(TabPackage tabPackage) {
      this.tabPackage = tabPackage;
      return this;
    }

    public final Builder searchPackage(SearchPackage searchPackage) {
      this.searchPackage = searchPackage;
      return this;
    }

    public final Builder categoryPackage(CategoryPackage categoryPackage) {
      this.categoryPackage = categoryPackage;
      return this;
    }

    /**
     * Sets the CardTypePackage stored under the name cardPackage, tag 9.
     */
    public final Builder cardPackage(CardTypePackage cardPackage) {
      this.cardPackage = cardPackage;
      return this;
    }

    public final Builder cardStatusPackage(CardStatusPackage cardStatusPackage) {
      this.cardStatusPackage = cardStatusPackage;
      return this;
    }

    public final Builder startFeedPackage(StartFeedPackage startFeedPackage) {
      this.startFeedPackage = startFeedPackage;
      return this;
    }

    public final Builder indexPackage(IndexPackage indexPackage) {
      this.indexPackage = indexPackage;
      return this;
    }

    public final Builder giftPackage(GiftPackage giftPackage) {
      this.giftPackage = giftPackage;
      return this;
    }

    public final Builder cleanPackage(CleanPackage cleanPackage) {
      this.cleanPackage = cleanPackage;
      return this;
    }

    public final Builder groupPackage(GroupPackage groupPackage) {
      this.groupPackage = groupPackage;
      return this;
    }

    public final Builder topicPackage(TopicPackage topicPackage) {
      this.topicPackage = topicPackage;
      return this;
    }

    public final Builder selectPackage(SelectPackage selectPackage) {
      this.selectPackage = selectPackage;
      return this;
    }

    public final Builder ugcNotificationPackage(UgcNotificationPackage ugcNotificationPackage) {
      this.ugcNotificationPackage = ugcNotificationPackage;
      return this;
    }

    public final Builder ugcReplyPackage(UgcReplyPackage ugcReplyPackage) {
      this.ugcReplyPackage = ugcReplyPackage;
      return this;
    }

    public final Builder uniContentPackage(UniContentPackage uniContentPackage) {
      this.uniContentPackage = uniContentPackage;
      return this;
    }

    public final Builder iasAppPackage(IASAppPackage iasAppPackage) {
      this.iasAppPackage = iasAppPackage;
      return this;
    }

    public final Builder iasContentPackage(IASContentPackage iasContentPackage) {
      this.iasContentPackage = iasContentPackage;
      return this;
    }

    public final Builder sharePackage(SharePackage sharePackage) {
      this.sharePackage = sharePackage;
      return this;
    }

    public final Builder ugcCampaignPackage(UgcCampaignPackage ugcCampaignPackage) {
      this.ugcCampaignPackage = ugcCampaignPackage;
      return this;
    }

    public final Builder subIndexPackage(SubIndexPackage subIndexPackage) {
      this.subIndexPackage = subIndexPackage;
      return this;
    }

    public final Builder personPackage(PersonPackage personPackage) {
      this.personPackage = personPackage;
      return this;
    }

    public final Builder musicSingerPackage(MusicSingerPackage musicSingerPackage) {
      this.musicSingerPackage = musicSingerPackage;
      return this;
    }

    public final Builder musicAlbumPackage(MusicAlbumPackage musicAlbumPackage) {
      this.musicAlbumPackage = musicAlbumPackage;
      return this;
    }

    public final Builder musicSongPackage(MusicSongPackage musicSongPackage) {
      this.musicSongPackage = musicSongPackage;
      return this;
    }

    public final Builder musicRankingsPackage(MusicRankingsPackage musicRankingsPackage) {
      this.musicRankingsPackage = musicRankingsPackage;
      return this;
    }

    public final Builder musicPlaylistsPackage(MusicPlaylistsPackage musicPlaylistsPackage) {
      this.musicPlaylistsPackage = musicPlaylistsPackage;
      return this;
    }

    public final Builder musicRankIssuePackage(MusicRankIssuePackage musicRankIssuePackage) {
      this.musicRankIssuePackage = musicRankIssuePackage;
      return this;
    }

    public final Builder previewVideoPackage(PreviewVideoPackage previewVideoPackage) {
      this.previewVideoPackage = previewVideoPackage;
      return this;
    }

    public final Builder sectionCardPackage(SectionCardPackage sectionCardPackage) {
      this.sectionCardPackage = sectionCardPackage;
      return this;
    }

    public final Builder oneboxVideoPackage(OneboxVideoPackage oneboxVideoPackage) {
      this.oneboxVideoPackage = oneboxVideoPackage;
      return this;
    }

    public final Builder oneboxPersonProductPackage(OneboxPersonProductPackage oneboxPersonProductPackage) {
      this.oneboxPersonProductPackage = oneboxPersonProductPackage;
      return this;
    }

    public final Builder subscribeItemPackage(SubscribeItemPackage subscribeItemPackage) {
      this.subscribeItemPackage = subscribeItemPackage;
      return this;
    }

    public final Builder subscribePublisherPackage(SubscribePublisherPackage subscribePublisherPackage) {
      this.subscribePublisherPackage = subscribePublisherPackage;
      return this;
    }

    public final Builder subscribeSubsetPackage(SubscribeSubsetPackage subscribeSubsetPackage) {
      this.subscribeSubsetPackage = subscribeSubsetPackage;
      return this;
    }

    public final Builder searchErrorCorrectionPackage(SearchErrorCorrectionPackage searchErrorCorrectionPackage) {
      this.searchErrorCorrectionPackage = searchErrorCorrectionPackage;
      return this;
    }

    public final Builder appStatusPackage(AppStatusPackage appStatusPackage) {
      this.appStatusPackage = appStatusPackage;
      return this;
    }

    public final Builder subscribablePackage(SubscribablePackage subscribablePackage) {
      this.subscribablePackage = subscribablePackage;
      return this;
    }

    public final Builder gameLauncherPackage(GameLauncherPackage gameLauncherPackage) {
      this.gameLauncherPackage = gameLauncherPackage;
      return this;
    }

    /**
     * This is the last field, tag 45. A new field needs its own setter like this one and must also
     * appear in the message constructor, this copy constructor, equals and hashCode.
     */
    public final Builder subscribeOnBoardPackage(SubscribeOnBoardPackage subscribeOnBoardPackage) {
      this.subscribeOnBoardPackage = subscribeOnBoardPackage;
      return this;
    }

    /**
     * Builds without checking for required fields, so any mix of null and set fields is accepted.
     * The builder stays usable afterwards, and each call returns a new message from the current
     * field values.
     */
    @Override
    public final LogExtraPackage build() {
      // Calling build() again after changing a field gives a second, independent message. Messages
      // built earlier are not affected, because their fields were copied in the constructor.
      return new LogExtraPackage(this);
    }
  }
}

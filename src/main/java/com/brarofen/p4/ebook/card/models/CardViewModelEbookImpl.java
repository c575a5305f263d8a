package com.brarofen.p4.ebook.card.models;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.entities.ebook.EbookBaseInfo;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;

import java.util.Collections;
import java.util.List;

/**
 * The card of an ebook: title, authors and its read count of the rank's period, description,
 * cover and, with a tag, its category. A tap opens the book's chapter list at its source.
 */
public final class CardViewModelEbookImpl implements CardViewModel, EbookCardModel {

  public enum EbookType {
    NORMAL
  }

  /**
   * The period whose read count the card shows.
   */
  public enum EbookRankType {
    TOTAL, MONTHLY, WEEKLY
  }

  private final EbookBaseInfo ebook;
  private final TagType tagType;
  private final EbookType ebookType;
  private final EbookRankType rankType;

  public CardViewModelEbookImpl(EbookBaseInfo ebook, TagType tagType, EbookType ebookType,
      EbookRankType rankType) {
    this.ebook = ebook;
    this.tagType = tagType;
    this.ebookType = ebookType;
    this.rankType = rankType;
  }

  @Override
  public CardViewModel getCardViewModel() {
    return this;
  }

  @Override
  public EbookBaseInfo getEbook() {
    return ebook;
  }

  @Override
  public CharSequence getTitle() {
    return ebook.getTitle();
  }

  @Override
  public CharSequence getSubTitle() {
    String authors = ebook.getAuthors() == null ? "" : TextUtils.join(" ", ebook.getAuthors());
    int readCount = rankType == EbookRankType.MONTHLY ? ebook.getMonthlyReadCount()
        : rankType == EbookRankType.WEEKLY ? ebook.getWeeklyReadCount() : ebook.getTotalReadCount();
    return authors + "  " + PhoenixApplication.getAppContext().getString(
        R.string.ebook_read_count, readCount);
  }

  @Override
  public CharSequence getDescription() {
    return ebook.getDescription();
  }

  @Override
  public String getIcon() {
    return ebook.getCover() == null ? null : ebook.getCover().getLargeCoverUrl();
  }

  @Override
  public String getBanner() {
    return null;
  }

  @Override
  public CharSequence getTag() {
    return tagType == TagType.TAG && ebook.getCategory() != null ? ebook.getCategory().getName()
        : null;
  }

  @Override
  public Action getTagAction(View view) {
    return null;
  }

  @Override
  public Action getCardAction(final View view) {
    final String url = ebook.getSourceChapterListUrl();
    if (TextUtils.isEmpty(url)) {
      return null;
    }
    return new Action() {
      @Override
      public void execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
      }
    };
  }

  @Override
  public List<SubActionButton.ActionItem> getSubActions(View view) {
    return Collections.emptyList();
  }

  @Override
  public BadgeType getBadgeType() {
    return BadgeType.NONE;
  }

  @Override
  public List<SubBadgeType> getSubBadges() {
    return Collections.emptyList();
  }
}

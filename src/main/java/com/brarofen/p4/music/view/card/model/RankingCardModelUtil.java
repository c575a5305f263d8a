/*
 * Builds ranking card models from a Ranking and picks their text, icon, badges and actions by
 * ActionType. createModel wraps the ranking in RankingCardModelImpl, which precomputes song card
 * models from the newest issue and returns a fresh RankingCardViewModel on each getCardViewModel
 * call. That view model computes its subtitle and description once in its constructor, so they
 * reflect date and subscription state at creation. getSubBadges and getSubActions ask
 * SubscribeManager again on every call. MY_THINGS alone gets badges, sub-actions and the
 * Activity-based open action.
 */
package com.brarofen.p4.music.view.card.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.utils.DateUtil;
import com.brarofen.mvc.Action;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.card.models.CardViewModel;
import com.brarofen.p4.feed.SubscribeManager;
import com.brarofen.p4.music.action.MarkRankingPlayedAction;
import com.brarofen.p4.music.action.OpenMyRankingAction;
import com.brarofen.p4.music.action.OpenRankingAction;
import com.brarofen.p4.music.action.SubscribeActionListener;
import com.brarofen.p4.music.http.model.RankIssue;
import com.brarofen.p4.music.http.model.Ranking;
import com.brarofen.p4.music.http.model.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to create card view model for ranking cards.
 */
public final class RankingCardModelUtil {

  public static RankingCardModel createModel(Ranking ranking, RankingCardModelUtil.ActionType actionType) {
    return new RankingCardModelImpl(ranking, actionType);
  }

  /**
   * Selects which subtitle, description, badge, sub-actions and open action RankingCardViewModel
   * builds.
   */
  public enum ActionType {
    NONE, MY_THINGS, RANKING, SUBSCRIBE
  }

  public static final class RankingCardModelImpl implements RankingCardModel {

    private final Ranking ranking;
    private final ActionType actionType;

    // newest rank issue, or null when the ranking has none
    private final RankIssue newestIssue;
    private List<ChoiceSongModel> songModels;

    public RankingCardModelImpl(Ranking ranking, ActionType actionType) {
      this.ranking = ranking;
      this.actionType = actionType;

      // Element 0 of issues is taken as the newest. A null or empty list leaves it null.
      if (ranking.issues != null && !ranking.issues.isEmpty()) {
        newestIssue = ranking.issues.get(0);
      } else {
        newestIssue = null;
      }

      // Song models are built only when the newest issue has a song list; otherwise songModels
      // stays null. Each song gets the singer-and-album brief line.
      if (newestIssue != null && newestIssue.songs != null) {
        songModels = new ArrayList<ChoiceSongModel>();
        for (Song song : ranking.issues.get(0).songs) {
          songModels.add(SongCardModelUtil
              .createSongCardModel(song, SongCardModelUtil.CardViewModelSongImpl.SongBriefType.SINGER_AND_ALBUM));
        }
      }
    }

    @Override
    public CardViewModel getCardViewModel() {
      return new RankingCardViewModel(ranking, actionType);
    }

    @Override
    public Ranking2 getRanking() {
      return ranking;
    }
  }

  public static final class RankingCardViewModel implements CardViewModel {

    final Ranking ranking;
    private final CharSequence subTitle;
    private final ActionType actionType;
    private CharSequence description;

    public RankingCardViewModel(Ranking ranking, ActionType actionType) {
      this.ranking = ranking;
      this.actionType = actionType;
      // The MY_THINGS subtitle is the relative update time followed by the localized update word.
      // It is null when updatedDate is not positive.
      if (actionType == ActionType.MY_THINGS) {
        if (ranking.updatedDate > 0) {
          subTitle = DateUtil.distanceToTodayString(ranking.updatedDate)
              + PhoenixApplication.getAppContext().getString(R.string.update);
        } else {
          subTitle = null;
        }
      } else if (actionType == ActionType.RANKING) {
        RankIssue rankIssue = ranking.getNewestRankIssue();
        StringBuilder titleBuilder = new StringBuilder();

        // When this value is below -2, the update text is appended plain. Otherwise it is wrapped
        // in a font tag with the pressed music color, which is why the result is parsed as HTML.
        long updateDays = DateUtil.distanceToToday(ranking.updatedDate);
        titleBuilder.append(rankIssue == null ? "" : rankIssue.title);

        if (updateDays < -2) {
          titleBuilder.append(" · ")
              .append(DateUtil.distanceToTodayString(ranking.updatedDate))
              .append(PhoenixApplication.getAppContext().getString(R.string.update));
        } else {
          // toHexString of an opaque ARGB color such as 0xFF3399CC gives ff3399cc; substring(2, 8)
          // drops the alpha pair and leaves 3399cc.
          titleBuilder.append(" · <font color=\"#")
              .append(Integer.toHexString(PhoenixApplication.getAppContext().getResources().getColor(R.color.explore_music_color_pressed)).substring(2, 8)).append("\">")
              .append(DateUtil.distanceToTodayString(ranking.updatedDate))
              .append(PhoenixApplication.getAppContext().getString(R.string.update))
              .append("</font>")
          ;
        }
        subTitle = Html.fromHtml(titleBuilder.toString());
        // Emptied so the same builder can be reused for each song line below.
        titleBuilder.delete(0, titleBuilder.length());

        // With no issue, the description ends up an empty text rather than null.
        List<SongItem> songModelList = rankIssue == null ? new ArrayList<SongItem>() : rankIssue.getSongModels();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int length = songModelList.size();
        int margin = PhoenixApplication.getAppContext().getResources()
            .getDimensionPixelSize(R.dimen.card_description_size);

        // Lists at most the first three songs, each as a line like "1. Title - Singer". The singer
        // part is dropped when the song has no singers or the first singer's name is null.
        for (int i = 0; i < length && i < 3; i++) {
          SongItem song = songModelList.get(i);
          List<SingerItem> singers = SingerUtil.getSingers(song);
          titleBuilder.append(i + 1).append(". ").append(song.getTitle());
          String singerName = null;
          if (!singers.isEmpty()) {
            singerName = (singers.get(0)).getName();
          }
          if (singerName != null) {
            titleBuilder.append(" - ").append(singerName);
          }
          titleBuilder.append("\n");
          SpannableStringBuilder builder = new SpannableStringBuilder(titleBuilder.toString());
          titleBuilder.delete(0, titleBuilder.length());

          // The margin span starts the first line at 0 and indents wrapped lines by the card
          // description size. The italic span covers only the first character, the rank digit.
          builder.setSpan(new LeadingMarginSpan.Standard(0, margin), 0, 1,
              Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          builder.setSpan(new StyleSpan(Typeface.ITALIC), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          spannableStringBuilder.append(builder);
          builder.clear();
        }
        description = spannableStringBuilder;
      } else if (actionType == ActionType.SUBSCRIBE) {
        // The SUBSCRIBE subtitle joins an optional colored subscribed label and an optional
        // release-date update text with " · ". With neither, it is empty styled text.
        List<String> subTitles = new ArrayList<String>();
        String subscribeUrl = ranking.getSubscribeUri();
        if (!TextUtils.isEmpty(subscribeUrl) && SubscribeManager.getInstance().isSubscribed(subscribeUrl)) {
          StringBuilder builder = new StringBuilder();
          builder.append("<font color=\"#")
              .append(
                  Integer.toHexString(PhoenixApplication.getAppContext().getResources().getColor(R.color.explore_music_color_normal)).substring(2, 8))
              .append("\">")
              .append(PhoenixApplication.getAppContext().getString(R.string.subscribed))
              .append("</font>");
          subTitles.add(builder.toString());
        }
        if (ranking.getRankingAlbumModel().getReleaseDate() > 0) {
          subTitles.add(DateUtil.distanceToTodayString(ranking.getRankingAlbumModel().getReleaseDate())
              + PhoenixApplication.getAppContext().getString(R.string.update));
        }
        subTitle = Html.fromHtml(TextUtils.join(" · ", subTitles));
      } else {
        // NONE lands here: the subtitle is the play count in a localized format.
        subTitle = String.format(PhoenixApplication.getAppContext().getString(R.string.play_people_count), ranking.playCount);
      }
    }

    @Override
    public BadgeType getBadgeType() {
      // The update badge needs all three: MY_THINGS, a ranking with isNew set, and at least one
      // song.
      return (actionType == ActionType.MY_THINGS && ranking.isNew && ranking.songCount > 0) ? BadgeType.UPDATE : null;
    }

    @Override
    public String getBanner() {
      return null;
    }

    @Override
    public Action getCardAction(View view) {
      Action action;

      switch (actionType) {
        case MY_THINGS:
          // Casts the view's context to Activity, so a MY_THINGS card must be shown inside an
          // Activity or this throws ClassCastException.
          action = new OpenMyRankingAction((Activity) view.getContext(), ranking.id);
          break;
        case SUBSCRIBE:
          action = new OpenRankingAction(view.getContext(), ranking.id, true);
          break;
        default:
          action = new OpenRankingAction(view.getContext(), ranking.id);
      }

      return action;
    }

    @Override
    public CharSequence getDescription() {
      return description;
    }

    @Override
    public String getIcon() {
      // Cover preference is s, then l, then b. Returns null when there is no cover or all three
      // are empty.
      return ranking.cover != null ? (!TextUtils.isEmpty(ranking.cover.s) ? ranking.cover.s
          : !TextUtils.isEmpty(ranking.cover.l) ? ranking.cover.l
              : !TextUtils.isEmpty(ranking.cover.b) ? ranking.cover.b : null) : null;
    }

    @Override
    public List<SubActionButton.ActionItem> getSubActions(View view) {
      // Stays null for every type except MY_THINGS.
      List<SubActionButton.ActionItem> subActions = null;
      Context context = view.getContext();

      switch (actionType) {
        case MY_THINGS:
          subActions = new ArrayList<SubActionButton.ActionItem>();
          // Menu order: mark as played only when isNew is set, then unsubscribe only while
          // subscribed, then delete, which is always added.
          if (ranking.isNew) {
            subActions.add(new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.mark_as_played), 0,
                new MarkRankingPlayedAction(ranking.id)));
          }
          if (!TextUtils.isEmpty(ranking.subscribeUrl)
              && SubscribeManager.getInstance().isSubscribed(ranking.subscribeUrl)) {
            subActions.add(new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.video_unsubscribe), 0,
                new SubscribeActionListener(ranking.subscribeUrl)));
          }
          subActions.add(new SubActionButton.ActionItem(PhoenixApplication.getAppContext().getString(R.string.delete), 0,
              new DeleteSubAction(this, context)));
          break;
        default:
          break;
      }

      return subActions;
    }

    @Override
    public List<SubBadgeType> getSubBadges() {
      if (actionType != ActionType.MY_THINGS) {
        return null;
      }

      // Subscription is looked up on each call instead of being fixed in the constructor.
      String subscribeUrl = ranking.subscribeUrl;
      if (!TextUtils.isEmpty(subscribeUrl) && SubscribeManager.getInstance().isSubscribed(subscribeUrl)) {
        List<SubBadgeType> subBadges = new ArrayList<SubBadgeType>(1);
        subBadges.add(SubBadgeType.SUBSCRIBED);
        return subBadges;
      }

      return null;
    }

    @Override
    public CharSequence getSubTitle() {
      return subTitle;
    }

    @Override
    public CharSequence getTag() {
      return null;
    }

    @Override
    public Action getTagAction(View view) {
      return null;
    }

    @Override
    public CharSequence getTitle() {
      return ranking.title;
    }
  }
}

/*
 * Fills an inflated layout with a game ranking summary built from a three-zone model.
 * onFinishInflate must run first, since it looks up every child view, including three fixed rank
 * slots. bindRankList then takes the description template from the top zone. It shows either the
 * first friend from the left zone or a player-count line, logs the friend count for the given
 * entry point and copies up to three players from the right zone into the slots.
 */
package com.brarofen.p4.view.wan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.model.wan.AppCardRanklistModel;
import com.brarofen.p4.model.wan.PlayerModel;
import com.brarofen.p4.model.wan.PlayerRankListModel;
import com.brarofen.p4.model.wan.PlayerRankModel;
import com.brarofen.utils.LogUtil;
import com.brarofen.utils.RankFormatter;
import com.brarofen.p4.view.CircleAsyncImageView;

import java.util.List;

public class AppCardRankListView extends RelativeLayout {

  public static enum Entrace {
    APP_CARD, APP_DETAIL
  };

  private TextView friendCountView;
  private View friendInfoContainer;
  private CircleAsyncImageView friendAvatar;
  private TextView friendName;
  private TextView friendLevel;

  private View playersCountContainer;
  private TextView playersCount;

  /**
   * Index 0 to 2 holds the first, second and third rank slots; each array is filled in that order
   * by onFinishInflate.
   */
  private CircleAsyncImageView[] rankAvatars = new CircleAsyncImageView[3];
  private TextView[] rankNames = new TextView[3];
  private TextView[] rankLevels = new TextView[3];
  private TextView[] rankNumbers = new TextView[3];

  public AppCardRankListView(Context context) {
    super(context);
  }

  public AppCardRankListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AppCardRankListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    friendCountView = (TextView) findViewById(R.id.friend_count_view);

    friendInfoContainer = findViewById(R.id.friend_info_container);
    friendAvatar = (CircleAsyncImageView) findViewById(R.id.friend_avatar);
    friendName = (TextView) findViewById(R.id.friend_name);
    friendLevel = (TextView) findViewById(R.id.friend_level);

    rankAvatars[0] = (CircleAsyncImageView) findViewById(R.id.ranklist_avatar_first);
    rankNames[0] = (TextView) findViewById(R.id.ranklist_name_first);
    rankLevels[0] = (TextView) findViewById(R.id.ranklist_level_first);
    rankNumbers[0] = (TextView) findViewById(R.id.ranklist_rank_first);

    rankAvatars[1] = (CircleAsyncImageView) findViewById(R.id.ranklist_avatar_second);
    rankNames[1] = (TextView) findViewById(R.id.ranklist_name_second);
    rankLevels[1] = (TextView) findViewById(R.id.ranklist_level_second);
    rankNumbers[1] = (TextView) findViewById(R.id.ranklist_rank_second);

    rankAvatars[2] = (CircleAsyncImageView) findViewById(R.id.ranklist_avatar_third);
    rankNames[2] = (TextView) findViewById(R.id.ranklist_name_third);
    rankLevels[2] = (TextView) findViewById(R.id.ranklist_level_third);
    rankNumbers[2] = (TextView) findViewById(R.id.ranklist_rank_third);

    playersCountContainer = findViewById(R.id.players_count_container);
    playersCount = (TextView) findViewById(R.id.players_count);
  }

  public final void bindRankList(AppCardRanklistModel rankList, String appTitle, String packageName,
      Entrace entrace) {

    // A null model leaves every view as it was and logs nothing.
    if (rankList == null) {
      return;
    }

    // Without a top zone the template stays empty, so the formatted text is empty too.
    String template = "";
    if (rankList.getTopZone() != null) {
      template = rankList.getTopZone().getDescriptionTemplate();
    }

    int friendsCount = 0;

    // friendsCount stays 0 in the else branch, and that 0 is what gets logged for a game with no
    // friends listed.
    if (rankList.getLeftZone() != null && !rankList.getLeftZone().getPlayers().isEmpty()) {
      friendsCount = rankList.getLeftZone().getPlayers().size();
      friendInfoContainer.setVisibility(View.VISIBLE);
      friendCountView.setVisibility(View.VISIBLE);
      playersCountContainer.setVisibility(View.GONE);

      // Only the first friend is shown, though the count covers the whole list.
      PlayerModel player = rankList.getLeftZone().getPlayers().get(0);
      friendCountView.setText(String.format(template, appTitle));
      friendAvatar.loadImage(player.getAvatar(), R.drawable.p4_wan_avatar_bg_friends);
      friendName.setText(player.getRemark());
      friendLevel.setText(player.getScoreDescription());
    } else {
      // The friend views and the player-count container are shown as a pair of opposites, so
      // exactly one of the two areas is visible after binding.
      friendInfoContainer.setVisibility(View.GONE);
      friendCountView.setVisibility(View.GONE);
      playersCountContainer.setVisibility(View.VISIBLE);

      playersCount.setText(String.format(template, appTitle));
    }

    // Logging comes before the right-zone checks, so it happens even when no ranks can be shown.
    if (entrace == Entrace.APP_DETAIL) {
      LogUtil.logDetailRankList(packageName, friendsCount);
    } else if (entrace == Entrace.APP_CARD) {
      LogUtil.logCardRankList(packageName, friendsCount);
    }

    // A missing right zone or player list leaves the three rank slots with whatever they showed
    // before.
    PlayerRankListModel rankListModel = rankList.getRightZone();
    if (rankListModel == null) {
      return;
    }
    List<PlayerRankModel> playerRankModels = rankListModel.getPlayers();
    if (playerRankModels == null) {
      return;
    }
    int size = 0;
    // Players fill slots in list order and the method returns at the fourth. With fewer than three
    // players, the later slots keep their earlier content.
    for (PlayerRankModel playerRankModel : playerRankModels) {
      if (size < 3) {
        rankAvatars[size].loadImage(playerRankModel.getAvatar(),
            R.drawable.p4_wan_avatar_bg_friends);
        rankNames[size].setText(playerRankModel.getRemark());
        rankLevels[size].setText(playerRankModel.getScoreDescription());
        rankNumbers[size].setText(RankFormatter.format(playerRankModel.getRank()));
        size++;
      } else {
        return;
      }
    }
  }
}

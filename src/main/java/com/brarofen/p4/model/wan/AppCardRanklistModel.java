package com.brarofen.p4.model.wan;

import java.io.Serializable;
import java.util.List;

/**
 * The rank list block of an app card: a caption template on top, the user's friends who play on
 * the left and the top players on the right.
 */
public class AppCardRanklistModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private TopZone topZone;
  private LeftZone leftZone;
  private PlayerRankListModel rightZone;

  public TopZone getTopZone() {
    return topZone;
  }

  public LeftZone getLeftZone() {
    return leftZone;
  }

  public PlayerRankListModel getRightZone() {
    return rightZone;
  }

  /** The caption; its template takes the app's title. */
  public static class TopZone implements Serializable {
    private static final long serialVersionUID = 1L;
    private String descriptionTemplate;

    public String getDescriptionTemplate() {
      return descriptionTemplate;
    }
  }

  /** The friends who play the game. */
  public static class LeftZone implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<PlayerModel> players;

    public List<PlayerModel> getPlayers() {
      return players;
    }
  }
}

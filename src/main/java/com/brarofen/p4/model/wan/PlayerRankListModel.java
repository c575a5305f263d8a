package com.brarofen.p4.model.wan;

import java.io.Serializable;
import java.util.List;

/**
 * The ranked players of a game, best first.
 */
public class PlayerRankListModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<PlayerRankModel> players;

  public List<PlayerRankModel> getPlayers() {
    return players;
  }
}

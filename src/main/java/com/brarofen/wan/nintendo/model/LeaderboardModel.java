/*
 * Serializable holder for two leaderboard rank lists, each reached through plain getters and
 * setters; nothing here sets or checks them, so either may be null.
 */
package com.brarofen.wan.nintendo.model;

import java.io.Serializable;

public class LeaderboardModel implements Serializable {

  private LeaderboardRankListModel firstZone;
  private LeaderboardRankListModel secondZone;

  public LeaderboardRankListModel getFirstZone() {
    return firstZone;
  }

  public LeaderboardRankListModel getSecondZone() {
    return secondZone;
  }

  public void setFirstZone(LeaderboardRankListModel firstZone) {
    this.firstZone = firstZone;
  }

  public void setSecondZone(LeaderboardRankListModel secondZone) {
    this.secondZone = secondZone;
  }
}

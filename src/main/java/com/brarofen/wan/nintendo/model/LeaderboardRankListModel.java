/*
 * Serializable bean pairing a description string with a list of player ranks; the setter keeps the
 * caller's list reference as given, and the getter returns that same reference.
 */
package com.brarofen.wan.nintendo.model;

import com.brarofen.p4.model.wan.PlayerRankModel;

import java.io.Serializable;
import java.util.List;

public class LeaderboardRankListModel implements Serializable {

  private String listDescription;
  private List<PlayerRankModel> players;

  public String getListDescription() {
    return listDescription;
  }

  public List<PlayerRankModel> getPlayers() {
    return players;
  }

  public void setListDescription(String listDescription) {
    this.listDescription = listDescription;
  }

  public void setPlayers(List<PlayerRankModel> players) {
    this.players = players;
  }
}

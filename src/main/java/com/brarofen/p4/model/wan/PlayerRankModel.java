package com.brarofen.p4.model.wan;

/**
 * A player with a place in a rank list.
 */
public class PlayerRankModel extends PlayerModel {

  private static final long serialVersionUID = 1L;

  private int rank;

  public int getRank() {
    return rank;
  }
}

package com.brarofen.p4.model.wan;

import java.io.Serializable;

/**
 * A player as a game's rank list shows one: avatar, remark name and score text.
 */
public class PlayerModel implements Serializable {

  private static final long serialVersionUID = 1L;

  private String avatar;
  private String remark;
  private String scoreDescription;

  public String getAvatar() {
    return avatar;
  }

  public String getRemark() {
    return remark;
  }

  public String getScoreDescription() {
    return scoreDescription;
  }
}

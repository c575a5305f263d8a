package com.brarofen.account.dto;

import java.util.List;
import java.util.Map;

/**
 * A failed account answer as the listeners get it.
 */
public class WandouResponse {

  private final int error;
  private final String msg;
  private final List<String> verificationGroups;
  private final Map<String, String> args;

  public WandouResponse(int error, String msg) {
    this(error, msg, null, null);
  }

  public WandouResponse(int error, String msg, List<String> verificationGroups,
      Map<String, String> args) {
    this.error = error;
    this.msg = msg;
    this.verificationGroups = verificationGroups;
    this.args = args;
  }

  public int getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }

  public List<String> getVerificationGroups() {
    return verificationGroups;
  }

  public Map<String, String> getArgs() {
    return args;
  }
}

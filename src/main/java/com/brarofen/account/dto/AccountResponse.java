package com.brarofen.account.dto;

import java.util.List;
import java.util.Map;

/**
 * An answer of the account service: error code, message, the member on success, and the
 * verification groups and arguments an answer may ask for.
 */
public class AccountResponse {

  private int error;
  private String msg;
  private AccountBean member;
  private List<String> verificationGroups;
  private Map<String, String> args;

  public AccountResponse() {}

  public AccountResponse(int error, String msg) {
    this.error = error;
    this.msg = msg;
  }

  public int getError() {
    return error;
  }

  public String getMsg() {
    return msg;
  }

  public AccountBean getMember() {
    return member;
  }

  public List<String> getVerificationGroups() {
    return verificationGroups;
  }

  public Map<String, String> getArgs() {
    return args;
  }
}

package com.brarofen.account.dto;

/**
 * Error codes of the account service's answers (the "error" field).
 */
public enum AccountError {
  SUCCESS(0),
  PERMISSION_DENIED(1000001);

  private final int error;

  AccountError(int error) {
    this.error = error;
  }

  public int getError() {
    return error;
  }
}

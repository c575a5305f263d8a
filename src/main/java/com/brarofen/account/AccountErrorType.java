package com.brarofen.account;

/**
 * Results of the local checks of a username, password, email or telephone before a request.
 */
public enum AccountErrorType {
  OK,
  USERNAME_EMPTY,
  USERNAME_INVALID,
  USERNAME_TOO_LONG,
  PASSWORD_EMPTY,
  PASSWORD_TOO_SHORT,
  PASSWORD_TOO_LONG,
  PASSWORD_INVALID,
  EMAIL_EMPTY,
  EMAIL_INVALID,
  TEL_EMPTY,
  TEL_INVALID
}

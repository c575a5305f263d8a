package com.brarofen.account.storage;

/**
 * Thrown by an IAccountStorage when the named account is missing or one already exists.
 */
public class AccountStorageException extends Exception {

  public enum ExceptionType {
    ACCOUNT_NOT_EXISTED, ACCOUNT_ALREADY_EXISTED
  }

  private final ExceptionType type;

  public AccountStorageException(ExceptionType type) {
    super(type.name());
    this.type = type;
  }

  public ExceptionType getType() {
    return type;
  }
}

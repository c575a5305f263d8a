package com.brarofen.p4.configs;

/**
 * Constants the store's screens share.
 */
public final class Const {

  private Const() {}

  /** How an app list is ordered. */
  public enum SortType {
    DEFAULT, LATEST
  }

  /** What the user did with an app that the cleaner's wash found. */
  public enum WashResultActionType {
    IGNORE
  }
}

package com.brarofen.account.dto;

/**
 * Groups of profile fields that a profile request asks for; the value is the request's field name.
 */
public enum FIELDS {
  BASIC_SOCIAL("basic,social");

  private final String value;

  FIELDS(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}

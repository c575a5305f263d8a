package com.brarofen.account.dto;

import java.io.Serializable;

/**
 * One way of verifying an account (a telephone or an email) with its value.
 */
public class AccountVerification implements Serializable {

  private String type;
  private String value;
}

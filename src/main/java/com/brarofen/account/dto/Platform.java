package com.brarofen.account.dto;

/**
 * Social platforms an account can sign in with or be bound to.
 */
public enum Platform {
  SINA, QQ, RENREN
}

package com.brarofen.account.dto;

/**
 * How an account was registered; stored by name in AccountConfig.
 */
public enum RegisterSource {
  TELEPHONE, EMAIL, QQ, SINA, RENREN
}

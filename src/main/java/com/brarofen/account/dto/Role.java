package com.brarofen.account.dto;

/**
 * Roles the account service gives a member, for example a subscriber.
 */
public enum Role {
  ROLE_SUBSCRIBER
}

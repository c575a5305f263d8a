/*
 * Shared string keys for one intent action, sent when an account change succeeds, and for the
 * extras that pass account parameters, the manager key, a bundle and verification data between
 * components.
 */
package com.brarofen.account.constants;

public class Intents {

  /**
   * The only action string here; every other constant is an extra key.
   */
  public static final String ACCOUNT_MODIFY_SUCCESS = "account.intent.action.MODIFY_SUCCESS";
  public static final String EXTRA_ACCOUNT_PARAMS = "account.intent.extra.ACCOUNT_PARAMS";
  public static final String EXTRA_ACCOUNT_MANAGER_KEY = "account.intent.extra.ACCOUNT_MANAGER_KEY";
  public static final String EXTRA_ACCOUNT_BUNDLE = "account.intent.extra.ACCOUNT_BUNDLE";
  /**
   * These five keys carry verification data: the payload, its title, one group, a token and a list
   * of groups.
   */
  public static final String EXTRA_ACCOUNT_VERIFICATION = "account.intent.extra.ACCOUNT_VERIFICATION";
  public static final String EXTRA_ACCOUNT_VERIFICATION_TITLE = "account.intent.extra.ACCOUNT_VERIFICATION_TITLE";
  public static final String EXTRA_ACCOUNT_VERIFICATION_GROUP = "account.intent.extra.ACCOUNT_VERIFICATION_GROUP";
  public static final String EXTRA_ACCOUNT_VERIFICATION_TOKEN = "account.intent.extra.ACCOUNT_VERIFICATION_TOKEN";
  public static final String EXTRA_ACCOUNT_VERIFICATION_GROUPS = "account.intent.extra.ACCOUNT_VERIFICATION_GROUPS";

}

package com.brarofen.p4.account.fragment;

/**
 * The screen holding a user's subscribed list: told when the user follows no one any more.
 */
public interface SubscribedListener {

  void onNoContent();
}

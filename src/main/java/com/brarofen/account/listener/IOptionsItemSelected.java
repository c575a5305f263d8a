package com.brarofen.account.listener;

/**
 * A fragment of the account screen that reacts to the host's options menu, by item title.
 */
public interface IOptionsItemSelected {

  void onOptionsItemMenuSelected(String menuTitle);
}

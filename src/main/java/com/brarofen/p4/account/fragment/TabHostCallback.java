package com.brarofen.p4.account.fragment;

/**
 * A tab page that the account center's tab host calls back: its subscribe button acts on it.
 */
public interface TabHostCallback extends AccountTabPage {
}

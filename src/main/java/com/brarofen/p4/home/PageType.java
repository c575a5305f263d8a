package com.brarofen.p4.home;

/**
 * The two pages of the store's home: the start page and the subscriptions.
 */
public enum PageType
{
  Start, Subscribe
}

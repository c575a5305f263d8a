package com.brarofen.p4.search.model;

import java.util.List;

/**
 * One entry of an in-app search result: what a card shows of it, its layout (template) and the
 * entries under it.
 */
public interface InAppSearchItem {

  String getCover();

  CharSequence getDescription();

  String getHtml5();

  CharSequence getTitle();

  String getType();

  List<? extends InAppSearchItem> getSubItems();

  int getTemplate();

  String getPos();

  ProviderOpenInfo getProviderOpenInfo();
}

package com.brarofen.entities.app;

/**
 * A tag shown beside an app: its name and the alias that lists the apps under it.
 */
public interface ITag {
  String getName();

  String getAlias();
}

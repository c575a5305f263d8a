package com.brarofen.p4.model;

/**
 * Turns the items a request returns into the models a list shows. getKey names the mapping, so
 * one request mapped two ways is cached apart.
 */
public interface ListModel<T, M>
{
  M map(T item);

  String getKey();
}

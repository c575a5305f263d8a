package com.brarofen.p4.model;

/**
 * Carries a result from one asynchronous step to the next.
 */
public class ResultHolder<T> {
  public T result;
}

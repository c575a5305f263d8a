package com.brarofen.p4.async;

/**
 * Keeps objects (listeners, tasks) alive for as long as its owner lives.
 */
public interface ObjectRetainer
{
  void retain(Object obj);
}

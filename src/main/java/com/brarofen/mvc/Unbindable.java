package com.brarofen.mvc;

/** A controller that holds on to its view until it is unbound. */
public interface Unbindable {

  void unbind();
}

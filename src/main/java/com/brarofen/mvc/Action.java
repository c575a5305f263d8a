package com.brarofen.mvc;

/** Something the user asks for, done when it is executed (a click, a menu item). */
public interface Action {

  void execute();
}

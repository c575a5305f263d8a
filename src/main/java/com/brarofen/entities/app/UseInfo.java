/*
 * Serializable holder of two public string fields, a use rate and text, with no methods.
 */
package com.brarofen.entities.app;

import java.io.Serializable;

public class UseInfo implements Serializable {
  public String useRate;
  public String text;
}

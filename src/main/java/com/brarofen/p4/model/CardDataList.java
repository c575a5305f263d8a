package com.brarofen.p4.model;

/**
 * A list row that the user can check.
 */
public interface CardDataList {

  void setChecked(boolean checked);

  boolean isChecked();
}

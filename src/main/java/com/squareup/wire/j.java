/*
 * Sorts Message.Label values by the strings name() returns, using String.compareTo; an argument
 * that is not a Label fails the cast.
 */
package com.squareup.wire;

import java.util.Comparator;

/**
 * Orders labels by name.
 */
final class j implements Comparator {

  @Override public final int compare(Object object1, Object object2) {
    Message.Label label1 = (Message.Label) object1;
    Message.Label label2 = (Message.Label) object2;
    return label1.name().compareTo(label2.name());
  }
}

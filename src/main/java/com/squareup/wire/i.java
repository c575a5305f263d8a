/*
 * Sorts Message.Datatype values by the strings their name() returns, in String.compareTo order; an
 * argument that is not a Datatype fails the cast.
 */
package com.squareup.wire;

import java.util.Comparator;

/**
 * Orders data types by name.
 */
final class i implements Comparator {

  @Override public final int compare(Object object1, Object object2) {
    Message.Datatype type1 = (Message.Datatype) object1;
    Message.Datatype type2 = (Message.Datatype) object2;
    return type1.name().compareTo(type2.name());
  }
}

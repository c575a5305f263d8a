/*
 * Sorts reflected Field objects by their names in String.compareTo order; any argument that is not
 * a Field throws ClassCastException.
 */
package com.squareup.wire;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Orders fields by name.
 */
final class b implements Comparator {

  @Override public final int compare(Object object1, Object object2) {
    Field field1 = (Field) object1;
    Field field2 = (Field) object2;
    return field1.getName().compareTo(field2.getName());
  }
}

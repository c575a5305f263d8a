package com.brarofen.p4.loader;

import java.util.List;

/**
 * A page of a list the server pages through.
 */
public interface PagedData
{
  /**
   * One answer: the items of the page and how many the whole list holds.
   */
  interface Result<T>
  {
    List<T> getResult();

    int getTotal();
  }
}

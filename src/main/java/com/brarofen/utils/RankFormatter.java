package com.brarofen.utils;

public final class RankFormatter {

  private RankFormatter() {}

  /** A rank as shown in a list: "1" to "99", "99+" above, "-" for none. */
  public static String format(int rank) {
    if (rank <= 0) {
      return "-";
    }
    return rank > 99 ? "99+" : String.valueOf(rank);
  }
}

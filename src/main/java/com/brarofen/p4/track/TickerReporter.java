package com.brarofen.p4.track;

/**
 * Receives each ticker whose TOTAL phase has finished.
 */
interface TickerReporter {
  void report(Ticker ticker);
}

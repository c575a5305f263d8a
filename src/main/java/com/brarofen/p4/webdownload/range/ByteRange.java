package com.brarofen.p4.webdownload.range;

/**
 * One range of a file asked for by an HTTP Range header: from start to end, both included, of a
 * file of total bytes.
 */
public final class ByteRange {

  private final long start;
  private final long end;
  private final long total;

  public ByteRange(long start, long end, long total) {
    this.start = start;
    this.end = end;
    this.total = total;
  }

  public long getStart() {
    return start;
  }

  public long getEnd() {
    return end;
  }

  public long getTotal() {
    return total;
  }

  public long getLength() {
    return end - start + 1;
  }
}

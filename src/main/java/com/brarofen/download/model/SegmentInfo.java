package com.brarofen.download.model;

import java.io.Serializable;

/**
 * One segment of a file as the download service describes it: where it starts, how long it is and
 * its CRC32 (hex).
 */
public class SegmentInfo implements Serializable {

  private long offset;
  private long length;
  private String crc;

  public long getOffset() {
    return offset;
  }

  public long getLength() {
    return length;
  }

  public String getCrc() {
    return crc;
  }
}

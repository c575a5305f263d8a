package com.brarofen.download.model;

import java.io.Serializable;
import java.util.List;

/**
 * What the download service knows of a file: its size, md5, segment size and the CRC of each
 * segment.
 */
public class DownloadSegMetaData implements Serializable {

  private long size;
  private String md5;
  private long segmentSize;
  private List<SegmentInfo> segments;

  public long getSize() {
    return size;
  }

  public String getMd5() {
    return md5;
  }

  public long getSegmentSize() {
    return segmentSize;
  }

  public List<SegmentInfo> getSegments() {
    return segments;
  }
}

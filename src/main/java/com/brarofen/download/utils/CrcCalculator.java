/*
 * Checks a download's CRC32 segment by segment as bytes arrive. update feeds bytes into a running
 * CRC32 and, at a segment boundary, compares its hex value with the CRC stored in the matching
 * SegmentInfo, throwing CrcVerifiedException on a mismatch. It then resets and carries the
 * overflow into the next segment. Position, segment index and the first-segment flag persist
 * between calls, so data must come in stream order.
 */
package com.brarofen.download.utils;

import com.brarofen.download.model.SegmentInfo;

import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public final class CrcCalculator {
  
  private Checksum checksum = new CRC32();

  public static class CrcVerifiedException extends Exception {
    public CrcVerifiedException(String message) {
      super(message);
    }
  }
  
  private List<SegmentInfo> segments;
  
  private int segmentCount = 0;
  
  private long length = 0;
  
  private long segmentSize;
  
  private boolean firstSegment = true;
  
  public CrcCalculator(List<SegmentInfo> segments, long totalLength, long segmentSize) {
    this.segments = segments;
    // Ceiling division, e.g. totalLength 2500 and segmentSize 1000 give 3.
    segmentCount = (int) Math.ceil((double)totalLength / segmentSize);
    this.length = totalLength;
    this.segmentSize = segmentSize;
  }
  
  /**
   * 根据分段策略，增量分段计算crc值
   */
  public void update(byte buf[], int len) throws CrcVerifiedException {
    length += len;
    // The last segment ends with the file, which may be before a whole segmentSize.
    SegmentInfo last = segments.get(segments.size() - 1);
    long boundary = Math.min(segmentCount * segmentSize, last.getOffset() + last.getLength());
    if (!firstSegment || length > boundary) {
      if (length < boundary) {
        checksum.update(buf, 0, len);
      } else {
        if (!firstSegment) {
          checksum.update(buf, 0, len - (int)(length - boundary));
          String given = Long.toHexString(checksum.getValue());
          // Compared as text, so the stored value must be lowercase hex without leading zeros, the
          // form Long.toHexString produces.
          String computed = segments.get(segmentCount - 1).getCrc();
          if (!given.equals(computed)) {
            throw new CrcVerifiedException("crc result not equals the given one");
          }
          checksum.reset();
        }
        firstSegment = false;
        if (length != boundary) {
          // Bytes of this buffer that lie past the boundary start the next segment's checksum.
          checksum.update(buf, len - (int)(length - boundary), (int)(length - boundary));
        }
        segmentCount++;
      }
    }
  }
}

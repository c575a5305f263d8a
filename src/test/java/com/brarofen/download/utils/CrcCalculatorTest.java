package com.brarofen.download.utils;

import com.brarofen.download.model.SegmentInfo;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

/** Segment CRCs checked while a file streams in. */
public class CrcCalculatorTest {

  @Test(expected = CrcCalculator.CrcVerifiedException.class)
  public void corruptionInTheShortLastSegmentIsCaught() throws Exception {
    byte[] data = new byte[250];
    List<SegmentInfo> segments = new ArrayList<SegmentInfo>();
    for (int offset = 0; offset < data.length; offset += 100) {
      int length = Math.min(100, data.length - offset);
      CRC32 crc = new CRC32();
      crc.update(data, offset, length);
      segments.add(new Gson().fromJson("{offset:" + offset + ",length:" + length + ",crc:'"
          + Long.toHexString(crc.getValue()) + "'}", SegmentInfo.class));
    }
    data[240] = 1;
    CrcCalculator calculator = new CrcCalculator(segments, 0, 100);
    for (int offset = 0; offset < data.length; offset += 50) {
      calculator.update(Arrays.copyOfRange(data, offset, offset + 50), 50);
    }
  }
}

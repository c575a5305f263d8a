package com.brarofen.base.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtils {

  private static final int BUFFER_SIZE = 8192;

  private IOUtils() {}

  /** Closes quietly; null is allowed. */
  public static void close(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      // ignore
    }
  }

  /** Copies all of the input to the output and returns the number of bytes copied. */
  public static long copy(InputStream in, OutputStream out) throws IOException {
    byte[] buffer = new byte[BUFFER_SIZE];
    long total = 0;
    int read;
    while ((read = in.read(buffer)) != -1) {
      out.write(buffer, 0, read);
      total += read;
    }
    out.flush();
    return total;
  }

  /** Copies the input to the output; closes the input and the output once done. */
  public static long write(InputStream in, OutputStream out) throws IOException {
    return write(in, true, out, true);
  }

  /** Copies the input to the output, closing each one that the caller asks to close. */
  public static long write(InputStream in, boolean closeIn, OutputStream out, boolean closeOut)
      throws IOException {
    try {
      return copy(in, out);
    } finally {
      if (closeIn) {
        close(in);
      }
      if (closeOut) {
        close(out);
      }
    }
  }

  /** Copies "length" bytes from "offset" of the input; fewer if the input ends first. */
  public static long copyLarge(InputStream in, OutputStream out, long offset, long length)
      throws IOException {
    long skipped = 0;
    while (skipped < offset) {
      long step = in.skip(offset - skipped);
      if (step <= 0) {
        return 0;
      }
      skipped += step;
    }
    byte[] buffer = new byte[BUFFER_SIZE];
    long total = 0;
    while (total < length) {
      int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - total));
      if (read == -1) {
        break;
      }
      out.write(buffer, 0, read);
      total += read;
    }
    return total;
  }
}

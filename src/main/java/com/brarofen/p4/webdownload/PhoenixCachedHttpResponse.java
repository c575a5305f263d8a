/*
 * Pairs a Netty ChannelBuffer holding a cached HTTP response with the ChannelFutureListener to
 * attach after writing it, and offers static helpers that move cache data between files and
 * buffers. The read helpers copy a whole file, one byte span, or several spans framed as a
 * multipart body into a new dynamic buffer, returning null on a missing file, an out-of-range
 * request or an I/O error. writeToFile stores a buffer back into a file. The listener is one of
 * three enum constants, which findListenerByName and valueOf(int) rebuild from a stored name or
 * ordinal.
 */
package com.brarofen.p4.webdownload;

import com.brarofen.base.log.Log;
import com.brarofen.base.utils.IOUtils;
import com.brarofen.p4.webdownload.range.ByteRange;
import com.brarofen.p4.webdownload.cache.WebDownloadDatabaseHelper;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBufferInputStream;
import org.jboss.netty.buffer.ChannelBufferOutputStream;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class PhoenixCachedHttpResponse {

  private final ChannelBuffer buffer;
  private final FutureListener listener;

  /**
   * Responses built this way carry no database record, so getColumns returns null.
   */
  public PhoenixCachedHttpResponse(ChannelBuffer buffer, FutureListener listener) {
    this.buffer = buffer;
    this.listener = listener;
  }

  /**
   * Restores a response from a database record: the listener is looked up from the record's stored
   * listener value, and the record is kept for getColumns.
   */
  public PhoenixCachedHttpResponse(ChannelBuffer buffer, WebDownloadDatabaseHelper.ResourceColumns columns) {
    this.buffer = buffer;
    this.listener = FutureListener.valueOf(columns.futureListenerName);
    this.columns = columns;
  }

  /**
   * Uses offset 0 and the full length, so the range check in fromFileRange always passes for an
   * existing file.
   */
  public static ChannelBuffer fromFile(File file) {
    if (file != null && file.exists() && !file.isDirectory()) {
      return fromFileRange(file, 0, file.length());
    } else {
      Log.d("PhoenixCachedHttpResponse", "get cache from " + (file == null ? "null" : file.getPath())
          + ", but file not exists");
    }

    return null;
  }

  public static ChannelBuffer fromFileRange(File file, long offset, long length) {
    // The span must fit in the file: for a 100-byte file, offset 40 with length 60 passes (100 <=
    // 100), while offset 90 with length 20 gives 110 and returns null.
    if (file != null && file.exists() && !file.isDirectory() && offset + length <= file.length()) {
      Log.d("PhoenixCachedHttpResponse", "get cache from path: " + file.getPath());
      FileInputStream fis = null;
      ChannelBufferOutputStream out = null;
      try {
        fis = new FileInputStream(file);
        // A dynamic buffer grows as bytes are written, so its size need not be known up front; the
        // buffer, not the stream, is returned.
        ChannelBuffer buf = ChannelBuffers.dynamicBuffer();
        out = new ChannelBufferOutputStream(buf);
        IOUtils.copyLarge(fis, out, offset, length);
        return buf;
      } catch (FileNotFoundException e) {
        Log.e("PhoenixCachedHttpResponse", "get from cache file error: ", e);
      } catch (IOException e) {
        Log.e("PhoenixCachedHttpResponse", "get from cache io error: ", e);
      } finally {
        // Both streams are closed on every path, including the return of buf.
        IOUtils.close(out);
        IOUtils.close(fis);
      }
    } else {
      Log.d("PhoenixCachedHttpResponse", "get cache from " + (file == null ? "null" : file.getPath())
          + ", but file not exists");
    }
    return null;
  }

  /**
   * Builds a multipart body with one part per range, each with a fixed audio/mpeg Content-Type and
   * a Content-Range header, separated by --boundary lines and ended by --boundary--. An empty
   * ranges list yields only the leading CRLF and the closing delimiter.
   */
  public static ChannelBuffer fromFileMultipart(File file, ArrayList<ByteRange> ranges, String boundary) {
    if (file != null && file.exists() && !file.isDirectory()) {
      Log.d("PhoenixCachedHttpResponse", "get cache from path: " + file.getPath());
      for (ByteRange range : ranges) {
        // if a range ends beyond the file length, we return null
        if (range.getEnd() > file.length())
          return null;
      }
      FileInputStream fis = null;
      ChannelBufferOutputStream out = null;
      try {
        fis = new FileInputStream(file);
        ChannelBuffer buf = ChannelBuffers.dynamicBuffer();
        out = new ChannelBufferOutputStream(buf);
        byte[] crlf = "\r\n".getBytes("ASCII");
        out.write(crlf);

        for (ByteRange range : ranges) {
          // For start 0, end 99 and total 1000 this gives "Content-Range: bytes 0-99/1000".
          String rangeInfo = "Content-Range: bytes " + range.getStart() + "-" + range.getEnd() + "/"
              + range.getTotal();
          out.write(("--" + boundary).getBytes("ASCII"));
          out.write(crlf);
          out.write("Content-Type: audio/mpeg".getBytes("ASCII"));
          out.write(crlf);
          out.write(rangeInfo.getBytes("ASCII"));
          out.write(crlf);
          // The blank line ends the part headers; the range's bytes follow directly.
          out.write(crlf);
          // The same input stream is reused for every range, so the stream is moved to each
          // range's start before its length is copied.
          fis.getChannel().position(range.getStart());
          // Offset is 0 because moving the channel also moves the FileInputStream, which shares
          // its position.
          IOUtils.copyLarge(fis, out, 0, range.getLength());
          out.write(crlf);
        }
        // The two trailing dashes mark the last part.
        out.write(("--" + boundary + "--").getBytes());
        out.write(crlf);

        return buf;
      } catch (FileNotFoundException e) {
        Log.e("PhoenixCachedHttpResponse", "get from cache file error: ", e);
      } catch (IOException e) {
        Log.e("PhoenixCachedHttpResponse", "get from cache io error: ", e);
      } finally {
        IOUtils.close(out);
        IOUtils.close(fis);
      }
    } else {
      Log.d("PhoenixCachedHttpResponse", "get cache from "
          + (file == null ? "null" : file.getPath()) + ", but file not exists");
    }
    return null;
  }

  /**
   * Returns true once the whole buffer is copied, and false for a null file, a failed create or an
   * I/O error. A directory at the path is deleted first so a regular file can be created there.
   */
  public static boolean writeToFile(ChannelBuffer buffer, File file) {
    if (file != null) {
      Log.d("PhoenixCachedHttpResponse", "put cache into file: " + file.getPath());
      if (file.isDirectory())
        file.delete();
      if (!file.exists()) {
        try {
          file.createNewFile();
        } catch (IOException e) {
          Log.e("PhoenixCachedHttpResponse", "put cache make file error: ", e);
          return false;
        }
      }
      ChannelBufferInputStream in = null;
      try {
        // Opening the stream truncates any existing content, so the file ends up holding only this
        // buffer.
        FileOutputStream fos = new FileOutputStream(file);
        in = new ChannelBufferInputStream(buffer);
        IOUtils.write(in, fos);
        return true;
      } catch (FileNotFoundException e) {
        Log.e("PhoenixCachedHttpResponse", "put cache file error: ", e);
      } catch (IOException e) {
        Log.e("PhoenixCachedHttpResponse", "put cache io error: ", e);
      } finally {
        IOUtils.close(in);
      }
    }
    return false;
  }

  /**
   * Set only by the database-record constructor, which is why it is not final.
   */
  private WebDownloadDatabaseHelper.ResourceColumns columns;

  public final WebDownloadDatabaseHelper.ResourceColumns getColumns() {
    return columns;
  }

  public final ChannelBuffer getBuffer() {
    return buffer;
  }

  public final ChannelFutureListener getListener() {
    return listener;
  }

  /**
   * Gives the constant's name, such as "CLOSE_ON_FAILURE", which findListenerByName maps back to
   * the same constant.
   */
  public final String getListenerName() {
    return listener.name();
  }

  /**
   * Each constant decides what happens to the channel when a write future completes.
   */
  public static enum FutureListener implements ChannelFutureListener {

    CLOSE {
      @Override
      public void operationComplete(ChannelFuture future) {
        future.getChannel().close();
      }
    },
    /**
     * Keeps the channel open after a successful write and closes it only on failure.
     */
    CLOSE_ON_FAILURE {
      @Override
      public void operationComplete(ChannelFuture future) {
        if (!future.isSuccess()) {
          future.getChannel().close();
        }
      }
    },
    NO_OP_LISTENER {
      @Override
      public void operationComplete(ChannelFuture future) {
        Log.i("PhoenixCachedHttpResponse", "No op listener - write finished");
      }
    };

    /**
     * Matching ignores case, so "close" finds CLOSE; an unknown or null name returns null.
     */
    public static FutureListener findListenerByName(String name) {
      for (FutureListener listener : FutureListener.values()) {
        if (listener.name().equalsIgnoreCase(name)) {
          return listener;
        }
      }
      return null;
    }

    /**
     * Looks up by position rather than by name: 0 gives CLOSE, 2 gives NO_OP_LISTENER, and -1 or 3
     * throw IndexOutOfBoundsException.
     */
    public static FutureListener valueOf(int ordinal) {
      if (ordinal < 0 || ordinal >= values().length) {
        throw new IndexOutOfBoundsException("Invalid ordinal");
      }
      return values()[ordinal];
    }

  }

}

package com.brarofen.log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the events of the older log library in memory, at most MAX_EVENTS of them, the oldest
 * giving way first. An event is written as one line: its time, its name and its params.
 */
class MemoryLogStorage implements LogStorage {

  static final int MAX_EVENTS = 1000;

  private final List<LogEventModel> events = new ArrayList<LogEventModel>();

  @Override
  public synchronized void append(LogEventModel logEvent) {
    events.add(logEvent);
    if (events.size() > MAX_EVENTS) {
      events.remove(0);
    }
  }

  /**
   * Returns the timestamp of the last event written, or 0 when there was none.
   */
  @Override
  public synchronized long writeTo(OutputStream stream) {
    long last = 0;
    try {
      for (LogEventModel event : events) {
        StringBuilder line = new StringBuilder().append(event.timestamp).append('\t').append(event.name);
        if (event.params != null) {
          for (Map.Entry<String, String> param : event.params.entrySet()) {
            line.append('\t').append(param.getKey()).append('=').append(param.getValue());
          }
        }
        stream.write(line.append('\n').toString().getBytes(Charset.forName("UTF-8")));
        last = event.timestamp;
      }
    } catch (IOException e) {
      return 0;
    }
    return last;
  }

  @Override
  public synchronized void markSent(long timestamp) {
    deleteUntil(timestamp);
  }

  @Override
  public synchronized void deleteUntil(long timestamp) {
    for (Iterator<LogEventModel> iterator = events.iterator(); iterator.hasNext(); ) {
      if (iterator.next().timestamp <= timestamp) {
        iterator.remove();
      }
    }
  }
}

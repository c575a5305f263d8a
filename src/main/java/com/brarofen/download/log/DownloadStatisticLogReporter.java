/*
 * Measures how long download steps take, collects named values, and sends them all to the log
 * reporter as one "download.statistics" event. A timing starts in one of three maps: by event key,
 * by url and event key, or by a free-form anchor string. The matching finish call removes that
 * start time and stores the elapsed milliseconds as text in a shared value store. recordValue
 * writes to the same store directly, so every entry is keyed by the lowercase enum name. A start
 * call must come before its finish call, and each map is locked on itself while the value store
 * has its own lock.
 */
package com.brarofen.download.log;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.log.LogReporterFactory;

import java.util.HashMap;
import java.util.Map;

public final class DownloadStatisticLogReporter {
  /**
   * Start times per url, then per event, so the same step can be timed separately for several urls
   * at once.
   */
  private final Map<String, Map<EventKeys, Long>> groupStartTimes = new HashMap<String, Map<EventKeys, Long>>();
  /**
   * Start times for events timed one at a time; a second startEvent for the same key replaces the
   * earlier time.
   */
  private final Map<EventKeys, Long> eventStartTimes = new HashMap<EventKeys, Long>();
  /**
   * Start times keyed by any string; reportStatistics empties this map after each report.
   */
  private final Map<String, Long> anchorTimes = new HashMap<String, Long>();
  private final StatisticValues attributes = new StatisticValues();

  /**
   * Keys for timings and values; each is stored under its name in lowercase, so GET_HEADER becomes
   * "get_header".
   */
  public enum EventKeys {
    // 1. finish time details of sub-events
    GET_HEADER,
    HANDLE_REDIRECT_1,
    HANDLE_REDIRECT_2,
    HANDLE_REDIRECT_3,
    HANDLE_REDIRECT_4,
    HANDLE_REDIRECT_5,
    FETCH_DSERVICE_URL,
    PARSE_FLVCD_URL,
    TASK_DOWNLOAD,
    BLOCK_DOWNLOAD,

    // 2. specific url
    REDIRECT_URL_1,
    REDIRECT_URL_2,
    REDIRECT_URL_3,
    REDIRECT_URL_4,
    REDIRECT_URL_5,
    ORIGIN_URL,
    DESERVICE_URL, 
    FLVCD_URL,

    // 3. times or duration
    RETRIED_TIMES,
    REDIRECT_TIMES,
    DOWNLOAD_DURATION,
    
    // 4. specific values
    REQUEST_HEADERS,
    FETCH_URL_SUCCESS,
    PRASE_URL_SUCCESS,
    COMPLETED_STATUS,
    CURRENT_SPEED,
    USER_NETWORK_TYPE,
    USER_PHONE_TYPE,
    CONTENT_TYPE,
    FROM_BACKUP_URL,
    USING_CONNECTION_TYPE,
    TITLE,
    
    // 5. others
    TASK_TOTAL_BYTES, 
    TASK_CURRENT_BYTES, 
    
    // 6. block info
    EXPECTED_BYTES,
    DOWNLOADED_BYTES,
    RECEIVED_DATA_IN_DOWNLOAD_TIME,
    STORAGE_PATCH,
    CONTENT_LENGTH,
    LAST_RETRIED_EXCEPTION,
    EXCEPTION_MESSAGE,
    FINAL_FILE_SIZE, 
  }

  /**
   * Output values behind their own lock, so writes from any thread and the copy taken for a report
   * do not interleave.
   */
  private static final class StatisticValues {
    private final Map<String, String> values = new HashMap<String, String>();

    private StatisticValues() {
    }

    /**
     * Copies under the lock, so the map handed to the reporter cannot change through later
     * putValue calls.
     */
    public Map<String, String> snapshot() {
      Map<String, String> v = new HashMap<String, String>();
      synchronized (values) {
        v.putAll(values);
      }
      return v;
    }

    public void putValue(String name, String value) {
      synchronized (values) {
        values.put(name, value);
      }
    }
  }
  
  public final void reportStatistics()
  {
      Map<String, String> reportData = attributes.snapshot();
      for (Map.Entry<String, String> entry:reportData.entrySet())
      {
          String.valueOf(entry.getKey());
          String.valueOf(entry.getValue());
      }
      // The recorded values are not cleared, so a later call reports them again; only the anchors
      // are dropped.
      LogReporterFactory.getLogReporter().onEvent("download.statistics", reportData);
      anchorTimes.clear();
  }

  public final void startEvent(EventKeys logKey) {
    synchronized (eventStartTimes) {
      eventStartTimes.put(logKey, System.currentTimeMillis());
    }
  }

  public final void startEventInGroup(EventKeys logKey, String url) {
    synchronized (groupStartTimes) {
      Map<EventKeys, Long> events = groupStartTimes.get(url);
      // A url seen for the first time gets a new inner map, which the put below stores in the
      // outer map.
      if (events == null) {
        events = new HashMap<EventKeys, Long>();
      }
      events.put(logKey, System.currentTimeMillis());
      groupStartTimes.put(url, events);
    }
  }

  public final void setAnchor(String anchor) {
    synchronized (anchorTimes) {
      anchorTimes.put(anchor, System.currentTimeMillis());
    }
  }

  public final void finishEvent(EventKeys logKey) {
    synchronized (eventStartTimes) {
      // Removing the start time pairs each start with one finish; started at 1000 ms and finished
      // at 1250 ms, GET_HEADER is stored as "get_header" = "250".
      Long startMs = eventStartTimes.remove(logKey);
      // Finish without a start: debug builds throw at once, other builds send a
      // "download.log.finish_event_error" event and store no duration.
      if (startMs == null) {
        if (GlobalConfig.isDebug()) {
          throw new IllegalStateException("you must call startEvent(EventKeys logKey) first.");
        } else {
          Map<String, String> data = new HashMap<String, String>();
          data.put("this_logKey", logKey.name());
          data.put("key_map", String.valueOf(eventStartTimes));
          LogReporterFactory.getLogReporter().onEvent("download.log.finish_event_error", data);
        }
      } else {
        attributes.putValue(String.valueOf(logKey).toLowerCase(), String.valueOf(System.currentTimeMillis() - startMs));
      }
    }
  }

  public final void finishEventInGroup(EventKeys logKey, String url) {
    synchronized (groupStartTimes) {
      Map<EventKeys, Long> events = groupStartTimes.get(url);
      // A missing url and a url without this event are treated alike: throw in debug builds,
      // otherwise report an error event and return.
      if (events == null || !events.containsKey(logKey)) {
        if (GlobalConfig.isDebug()) {
          throw new IllegalStateException("you must start to record this event first.");
        } else {
          Map<String, String> data = new HashMap<String, String>();
          data.put("this_logKey", logKey.name());
          data.put("key_map", String.valueOf(eventStartTimes));
          LogReporterFactory.getLogReporter().onEvent("download.log.finish_event_error", data);
          return;
        }
      }
      long startTime = events.remove(logKey);
      // The stored key holds no url, so finishing the same event for two urls keeps only the later
      // duration.
      attributes.putValue(String.valueOf(logKey).toLowerCase(), String.valueOf(System.currentTimeMillis() - startTime));
    }
  }

  public final void finishEventFromAnchor(EventKeys logKey, String anchor) {
    synchronized (anchorTimes) {
      Long startTime = anchorTimes.remove(anchor);
      // Unlike the other finish methods, a missing anchor throws in every build; the anchor is
      // removed once used, so it times one event.
      if (startTime == null) { throw new IllegalStateException("you must set anchor first."); }
      attributes.putValue(String.valueOf(logKey).toLowerCase(), String.valueOf(System.currentTimeMillis() - startTime));
    }
  }

  public final void recordValue(EventKeys logKey, String value) {
    // Uses the same lowercase-name key, so it overwrites any earlier timing or value stored for
    // that key.
    attributes.putValue(String.valueOf(logKey).toLowerCase(), value);
  }
}

/*
 * Times named phases of keyed actions and reports each timing once its total phase ends. One
 * shared instance maps each TrackKey to a Ticker. start creates a ticker only when TOTAL is among
 * the phases, then starts every given phase on it. finish ends phases and merges extras, and
 * finishing TOTAL removes the ticker and passes it to the reporter. A phase error drops the ticker
 * without a report.
 */
package com.brarofen.p4.track;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DurationTracker {

  private static DurationTracker instance;

  /**
   * start, finish and discard are synchronized, so their steps for one key never interleave.
   */
  private final Map<TrackKey, Ticker> tickers;

  private final TickerReporter reporter;

  private DurationTracker() {
    tickers = new ConcurrentHashMap<TrackKey, Ticker>();
    reporter = new DefaultTickerReporter();
  }

  public static synchronized DurationTracker getInstance() {
    if (instance == null) {
      instance = new DurationTracker();
    }
    return instance;
  }

  public final synchronized void discard(TrackKey key) {
    tickers.remove(key);
  }

  public final synchronized void start(TrackKey key, Map<String, String> extras,
      Phase... phases) {
    Ticker ticker = tickers.get(key);

    // Phases for a key with no ticker are ignored unless TOTAL is among them. For example,
    // start(k, null, DOWNLOADING) before any TOTAL start records nothing. Restarting an existing
    // phase replaces its event and resets its start time.
    if (ticker == null) {
      for (Phase phase : phases) {
        if (phase == Phase.TOTAL) {
          ticker = new Ticker(key.getKey(), key.getAction().getName());
          ticker.addExtras(extras);
          tickers.put(key, ticker);
          break;
        }
      }
    }

    if (ticker != null) {
      for (Phase phase : phases) {
        ticker.startEvent(phase.getName());
      }
    }
  }

  public final synchronized void finish(TrackKey key, Map<String, String> extras,
      Phase... phases) {
    Ticker ticker = tickers.get(key);
    if (ticker != null) {
      boolean totalFinished = false;
      for (Phase phase : phases) {
        if (phase == Phase.TOTAL) {
          totalFinished = true;
        }
        // Finishing a phase that was never started, or has already finished, throws. The whole
        // ticker is then dropped, so phases finished earlier in this call are lost and nothing is
        // reported.
        try {
          ticker.finishEvent(phase.getName());
        } catch (Ticker.TickerException e) {
          tickers.remove(key);
          return;
        }
      }
      ticker.addExtras(extras);

      // Removing before reporting means a later finish for this key finds no ticker and does
      // nothing.
      if (totalFinished) {
        tickers.remove(key);
        reporter.report(ticker);
      }
    }
  }

  public static final class TrackKey {
    private final String key;
    private final Action action;

    private TrackKey(String key, Action action) {
      this.key = key;
      this.action = action;
    }

    public static TrackKey of(String key, Action action) {
      return new TrackKey(key, action);
    }

    public final String getKey() {
      return key;
    }

    public final Action getAction() {
      return action;
    }

    /**
     * Keys match when the actions are the same constant and the keys are both null or equal
     * strings; hashCode follows the same split.
     */
    @Override
    public final boolean equals(Object item) {
      if (item instanceof TrackKey) {
        TrackKey that = (TrackKey) item;
        if (that.action == this.action) {
          if (this.key == null && that.key == null) {
            return true;
          } else {
            return this.key != null && this.key.equals(that.key);
          }
        }
      }
      return false;
    }

    @Override
    public final int hashCode() {
      if (key == null) {
        return action.hashCode();
      } else {
        return key.hashCode() + action.hashCode();
      }
    }
  }

  public enum Phase {
    PENDING("pending"),
    DOWNLOADING("downloading"),
    TOTAL("total");

    private final String phase;

    Phase(String phase) {
      this.phase = phase;
    }

    public final String getName() {
      return phase;
    }
  }

  public enum Action {
    APPLICATION_INIT("application_init"),
    HOME_PAGE_INIT("home_page_init"),
    HOME_PAGE_DATA_LOADING("home_page_data_loading"),
    DOWNLOAD("download"),
    SEARCH("search"),
    GAME_LAUNCHER_START("game_launcher_start"),
    GAME_RANKING("game_ranking"),
    BASE_SPLASH_SCREEN("base_splash_screen"),
    APP_TAB("app_tab"),
    GAME_TAB("game_tab"),
    ONLINE_GAME_TAB("online_game_tab"),
    VIDEO_TAB("video_tab"),
    EBOOK_TAB("ebook_tab"),
    MUSIC_TAB("music_tab"),
    WALLPAPER_TAB("wallpaper_tab"),
    SUBSCRIBE_TAB("subscribe_tab"),
    COMMUNITY_TAB("community_tab"),
    APP_TAB_DATA_LOADING("app_tab_data_loading"),
    VIDEO_TAB_DATA_LOADING("video_tab_data_loading"),
    EBOOK_TAB_DATA_LOADING("ebook_tab_data_loading");

    private final String action;

    Action(String action) {
      this.action = action;
    }

    public final String getName() {
      return action;
    }
  }

}

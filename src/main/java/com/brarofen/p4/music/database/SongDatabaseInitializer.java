package com.brarofen.p4.music.database;

import android.os.AsyncTask;

import com.brarofen.p4.multimedia.db.MusicDatabase;
import com.brarofen.utils.TaskExecutor;

/**
 * Opens the local music database (creating its tables the first time) off the main thread, then
 * tells the callback on the main thread.
 */
public final class SongDatabaseInitializer {

  /** Told on the main thread once the database is ready. */
  public interface InitCallback {
    void onInitialized();
  }

  private SongDatabaseInitializer() {
  }

  public static void initialize(final InitCallback callback) {
    TaskExecutor.execute(new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        MusicDatabase.getInstance().getWritableDatabase();
        return null;
      }

      @Override
      protected void onPostExecute(Void result) {
        callback.onInitialized();
      }
    });
  }
}

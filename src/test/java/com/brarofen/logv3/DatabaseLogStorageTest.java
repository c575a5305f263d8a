package com.brarofen.logv3;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brarofen.logv3.model.packages.LogReportEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The storage limits: how many records are kept, how many go in one batch, and what a delivered
 * or failed batch leaves behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseLogStorageTest {

  private DatabaseLogStorage storage;

  @Before
  public void setUp() {
    storage = new DatabaseLogStorage(RuntimeEnvironment.getApplication());
  }

  private static byte[] record(long id) {
    return new LogReportEvent.Builder().local_increment_id(id).build().toByteArray();
  }

  private List<LogReportEvent> output(long[] lastId) throws Exception {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    lastId[0] = storage.output(stream);
    return LogDeliveryTest.parseRecords(stream.toByteArray());
  }

  @Test
  public void fullStorageDropsOldestAndBatchesAreCapped() throws Exception {
    int total = DatabaseLogStorage.MAX_RECORDS + 5;
    for (long i = 1; i <= total; i++) {
      storage.append(record(i));
    }
    long[] lastId = new long[1];
    List<LogReportEvent> batch = output(lastId);
    assertEquals(DatabaseLogStorage.MAX_BATCH_RECORDS, batch.size());
    // The five oldest gave way.
    assertEquals(Long.valueOf(6), batch.get(0).local_increment_id);

    int sent = 0;
    while (!batch.isEmpty()) {
      sent += batch.size();
      storage.onOutputSuccess(lastId[0]);
      batch = output(lastId);
    }
    assertEquals(DatabaseLogStorage.MAX_RECORDS, sent);
    assertEquals(0, lastId[0]);
  }

  @Test
  public void failedBatchIsSentAgainAndDeliveredBatchIsNot() throws Exception {
    storage.append(record(1));
    storage.append(record(2));
    long[] lastId = new long[1];
    output(lastId);
    storage.onOutputFail(lastId[0]);
    assertEquals(2, output(lastId).size());

    storage.onOutputSuccess(lastId[0]);
    storage.append(record(3));
    List<LogReportEvent> batch = output(lastId);
    assertEquals(1, batch.size());
    assertEquals(Long.valueOf(3), batch.get(0).local_increment_id);
  }
}

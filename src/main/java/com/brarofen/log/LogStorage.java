/*
 * Package-private contract for appending events, writing them to a stream, and marking or deleting
 * them by timestamp.
 */
package com.brarofen.log;

import java.io.OutputStream;

interface LogStorage {

    public void append(LogEventModel logEvent);

    public long writeTo(OutputStream stream);

    public void markSent(long timestamp);

    public void deleteUntil(long timestamp);

}

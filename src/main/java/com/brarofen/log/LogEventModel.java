/*
 * Holds one log event: its name, parameter map, timestamp and priority. The constructor is
 * package-private, so only code in com.brarofen.log creates events.
 */
package com.brarofen.log;

import java.util.Map;

public final class LogEventModel {

    public final String name;
    public final Map<String, String> params;
    public final long timestamp;
    public final Priority priority;

    LogEventModel(String name, Map<String, String> params, long timestamp, Priority priority) {
        this.name = name;
        this.params = params;
        this.timestamp = timestamp;
        this.priority = priority;
    }

    public enum Priority {

        /**
         * getLevel returns 0 for NORMAL and 100 for REAL_TIME.
         */
        NORMAL(0),
        REAL_TIME(100);

        private int level;

        Priority(int level) {
            this.level = level;
        }

        public final int getLevel() {
            return level;
        }
    }
}

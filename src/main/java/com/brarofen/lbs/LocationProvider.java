/*
 * Contract for one location source, with nested types for the source kind, coordinate system
 * label, options and the callback. Locator calls init, then setListener, then start and stop per
 * run, and release at the end.
 */
package com.brarofen.lbs;

import android.content.Context;

/**
 * 负责定位
 *
 */
public interface LocationProvider {

    void setListener(LocationListener listener);

    void init(Context appContext);

    void start();

    void stop();

    void release();

    enum ProviderType {
        GPS,
        NETWORK,
        AMAP,
        WDJ
    }

    enum CoordinateType {

        WGS84("WGS-84"),
        GCJ02("gcj02");

        /**
         * Label returned by getType: "WGS-84" for WGS84 and "gcj02" for GCJ02.
         */
        private final String typeName;

        CoordinateType(String typeName) {
            this.typeName = typeName;
        }

        public final String getType() {
            return typeName;
        }
    }

    interface LocationOptions {

    }

    interface LocationListener {

        void onLocation(LocationFix fix);
    }
}

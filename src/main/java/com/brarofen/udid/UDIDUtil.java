package com.brarofen.udid;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

/**
 * The device's unique id: kept in memory, in the default preferences under "udid" and in a file
 * under /data/local/tmp that other apps of the maker read. The first call creates it from the
 * ANDROID_ID, or at random when there is none.
 */
public class UDIDUtil {

    private static final String PREF_KEY = "udid";
    private static final String UDID_FILE = "/data/local/tmp/.wdj_config/.udid";

    private static String udid;
    private static boolean udidFileWritten = false;

    public static synchronized String getUDID(Context context) {
        if (TextUtils.isEmpty(udid)) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            String stored = PreferenceManager.getDefaultSharedPreferences(app).getString(PREF_KEY, null);
            if (TextUtils.isEmpty(stored)) {
                stored = readUdidFile();
            }
            if (TextUtils.isEmpty(stored)) {
                stored = createUdid(app);
            }
            applyContextValue(app, stored);
        }
        if (!udidFileWritten) {
            new Thread(new UdidFileWriter(udid)).start();
        }
        return udid;
    }

    static void applyContextValue(Context context, String value) {
        applyValue(value);
        new SharedPrefsStringSaver(value, context, PREF_KEY).run();
    }

    static void applyValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            udid = value;
        }
    }

    static void beforeWriteUdidFile() {
        udidFileWritten = false;
    }

    static void afterWriteUdidFile() {
        udidFileWritten = true;
    }

    private static String createUdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = TextUtils.isEmpty(androidId) ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes());
        return uuid.toString().replace("-", "");
    }

    private static String readUdidFile() {
        File file = new File(UDID_FILE);
        if (!file.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}

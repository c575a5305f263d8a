package com.ixvilin.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.background.ReminderScheduler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Samples the battery and the system load every interval while the watchdog service lives, and
 * runs the reminder check after each sample.
 */
public class WatchTimer implements Runnable {

    private final WatchDogService service;
    private final long interval;
    private boolean running = false;

    private int batteryLevel = 100;
    private boolean charging = false;
    private boolean temperatureAvailable = false;
    private float temperature = 0;
    private float loadRatio = 0;

    public WatchTimer(WatchDogService service, long interval) {
        this.service = service;
        this.interval = interval;
    }

    public void start() {
        if (!running) {
            running = true;
            sample();
            MainThreadHandler.instance.postDelayed(this, interval);
        }
    }

    public void stop() {
        running = false;
        MainThreadHandler.instance.removeCallbacks(this);
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean isTemperatureAvailable() {
        return temperatureAvailable;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getLoadRatio() {
        return loadRatio;
    }

    /**
     * Share of the device's memory in use, 0 to 1.
     */
    public float getMemoryUsage() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem > 0 ? 1f - (float) info.availMem / info.totalMem : 0f;
    }

    private void sample() {
        Intent battery = service.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                batteryLevel = level * 100 / scale;
            }
            charging = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            int tenths = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            temperatureAvailable = tenths != Integer.MIN_VALUE;
            temperature = temperatureAvailable ? tenths / 10f : 0;
        }
        loadRatio = readLoadRatio();
    }

    /**
     * One-minute load average per processor, capped at 1; 0 when /proc/loadavg can't be read.
     */
    private static float readLoadRatio() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/loadavg"));
            String line = reader.readLine();
            float load = Float.parseFloat(line.split(" ")[0]);
            return Math.min(1f, load / Runtime.getRuntime().availableProcessors());
        } catch (IOException | RuntimeException e) {
            return 0;
        } finally {
            FileUtils.closeQuietly(reader);
        }
    }

    @Override
    public void run() {
        if (running) {
            sample();
            ReminderScheduler.check(service);
            MainThreadHandler.instance.postDelayed(this, interval);
        }
    }
}

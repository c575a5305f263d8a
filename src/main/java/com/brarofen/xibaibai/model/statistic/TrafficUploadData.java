/*
 * Folds a list of traffic snapshots for one app into eight totals of time and bytes, split by
 * network and by foreground or background state, then sends every field as one analytics event.
 * getFromSnapShot builds the object, and the long setters store each total as a decimal string.
 * upload reads the fields back by reflection, so the field names become the event's property keys.
 */
package com.brarofen.xibaibai.model.statistic;

import com.brarofen.p4.Analytics;
import com.brarofen.p4.traffic.TrafficSnapshot;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class TrafficUploadData implements Serializable {
  private String packageName;
  private String apkMd5;

  /**
   * Each total is held as a String because upload casts every field value to String.
   */
  private String foregroundMobileTime;
  private String foregroundMobileBytes;
  private String foregroundWifiTime;
  private String foregroundWifiBytes;
  private String backgroundMobileTime;
  private String backgroundMobileBytes;
  private String backgroundWifiTime;
  private String backgroundWifiBytes;

  /**
   * Returns null for a null or empty list. A snapshot whose network or state is neither 0 nor 1
   * adds nothing to any total.
   */
  public static TrafficUploadData getFromSnapShot(List<TrafficSnapshot> snapshots) {
    TrafficUploadData uploadData = null;
    if (snapshots != null && !snapshots.isEmpty()) {

      uploadData = new TrafficUploadData();

      int networkType = 0;
      int stateType = 0;
      long foregroundMobileTime = 0;
      long foregroundMobileBytes = 0;
      long foregroundWifiTime = 0;
      long foregroundWifiBytes = 0;
      long backgroundMobileTime = 0;
      long backgroundMobileBytes = 0;
      long backgroundWifiTime = 0;
      long backgroundWifiBytes = 0;
      for (TrafficSnapshot snapshot : snapshots) {

        networkType = snapshot.getNetworkType();
        stateType = snapshot.getState();

        // network: 0 mobile, 1 wifi; state: 0 background, 1 foreground
        if (networkType == 1 && stateType == 0) {
          backgroundWifiTime += snapshot.getTime();
          backgroundWifiBytes += snapshot.getBytes();
        } else if (networkType == 0 && stateType == 0) {
          backgroundMobileTime += snapshot.getTime();
          backgroundMobileBytes += snapshot.getBytes();
        } else if (networkType == 1 && stateType == 1) {
          // A foreground snapshot moves its share out of the background total and into the
          // foreground one. For example, a wifi background snapshot of 100 bytes followed by a
          // wifi foreground one of 30 bytes leaves backgroundWifiBytes at 70 and
          // foregroundWifiBytes at 30. Background totals go negative if the foreground snapshots
          // outweigh the background ones.
          backgroundWifiTime -= snapshot.getTime();
          backgroundWifiBytes -= snapshot.getBytes();
          foregroundWifiTime += snapshot.getTime();
          foregroundWifiBytes += snapshot.getBytes();
        } else if (networkType == 0 && stateType == 1) {
          backgroundMobileTime -= snapshot.getTime();
          backgroundMobileBytes -= snapshot.getBytes();
          foregroundMobileTime += snapshot.getTime();
          foregroundMobileBytes += snapshot.getBytes();
        }
      }
      // Package name and md5 come from the first snapshot only, whatever the other snapshots hold.
      uploadData.setPackageName(snapshots.get(0).getPackageName());
      uploadData.setApkMd5(snapshots.get(0).getApkMd5());
      uploadData.setForegroundMobileTime(foregroundMobileTime);
      uploadData.setForegroundMobileBytes(foregroundMobileBytes);
      uploadData.setForegroundWifiTime(foregroundWifiTime);
      uploadData.setForegroundWifiBytes(foregroundWifiBytes);
      uploadData.setBackgroundMobileTime(backgroundMobileTime);
      uploadData.setBackgroundMobileBytes(backgroundMobileBytes);
      uploadData.setBackgroundWifiTime(backgroundWifiTime);
      uploadData.setBackgroundWifiBytes(backgroundWifiBytes);
    }
    return uploadData;
  }

  public void setApkMd5(String apkMd5) {
    this.apkMd5 = apkMd5;
  }

  public void setBackgroundMobileBytes(long backgroundMobileBytes) {
    this.backgroundMobileBytes = String.valueOf(backgroundMobileBytes);
  }

  public void setBackgroundMobileTime(long backgroundMobileTime) {
    this.backgroundMobileTime = String.valueOf(backgroundMobileTime);
  }

  public void setBackgroundWifiBytes(long backgroundWifiBytes) {
    this.backgroundWifiBytes = String.valueOf(backgroundWifiBytes);
  }

  public void setBackgroundWifiTime(long backgroundWifiTime) {
    this.backgroundWifiTime = String.valueOf(backgroundWifiTime);
  }

  public void setForegroundMobileBytes(long foregroundMobileBytes) {
    this.foregroundMobileBytes = String.valueOf(foregroundMobileBytes);
  }

  public void setForegroundMobileTime(long foregroundMobileTime) {
    this.foregroundMobileTime = String.valueOf(foregroundMobileTime);
  }

  public void setForegroundWifiBytes(long foregroundWifiBytes) {
    this.foregroundWifiBytes = String.valueOf(foregroundWifiBytes);
  }

  public void setForegroundWifiTime(long foregroundWifiTime) {
    this.foregroundWifiTime = String.valueOf(foregroundWifiTime);
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /**
   * getDeclaredFields returns fields in no set order, which does not matter for the map. Fields
   * that were never set are sent with a null value.
   */
  public void upload() {
    HashMap<String, String> properties = new HashMap<String, String>();
    // every declared field is sent under its own name
    Field[] fields = TrafficUploadData.class.getDeclaredFields();
    for (Field field : fields) {
      try {
        // The cast needs every declared field to be a String: a field of any other type would
        // throw ClassCastException, which is not caught here. Private fields can be read because
        // the reading code is in the same class.
        properties.put(field.getName(), (String) field.get(this));
      } catch (IllegalArgumentException e) {
        // If any field cannot be read, the method returns and no event is sent at all.
        return;
      } catch (IllegalAccessException e) {
        return;
      }
    }

    // Logs one event with the three fixed strings and the property map.
    Analytics.getEventLogger()
        .onEvent("app", "traffic", "statistics", properties);
  }

}

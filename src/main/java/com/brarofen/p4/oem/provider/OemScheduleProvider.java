package com.brarofen.p4.oem.provider;

import com.brarofen.base.services.AlarmService;

/**
 * A device maker's add-on that gives AlarmService one more periodic checker, or null for none.
 */
public interface OemScheduleProvider {
  AlarmService.ScheduleChecker getScheduleChecker();
}

package com.brarofen.base.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The periodic checkers: scheduling starts the service at once and arms a repeating alarm; a round
 * stops the service only when every checker has reported completion, and a failing checker counts
 * as completed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmServiceTest {

  /** A checker whose completion the test triggers. */
  static final class HeldChecker implements AlarmService.ScheduleChecker {
    AlarmService.Callback callback;

    @Override
    public void scheduleCheck(Context context, AlarmService.Callback callback) {
      this.callback = callback;
    }
  }

  static final class FailingChecker implements AlarmService.ScheduleChecker {
    @Override
    public void scheduleCheck(Context context, AlarmService.Callback callback) {
      throw new IllegalStateException("broken checker");
    }
  }

  public static final class CheckerService extends AlarmService {
    static List<ScheduleChecker> checkers = new ArrayList<ScheduleChecker>();

    @Override
    protected List<ScheduleChecker> initCheckerList() {
      return checkers;
    }
  }

  @Test
  public void schedulingStartsTheServiceAndArmsARepeatingAlarm() {
    Application context = RuntimeEnvironment.getApplication();
    AlarmService.scheduleAlarm(context, "APPLICATION_START", CheckerService.class);

    Intent started = shadowOf(context).getNextStartedService();
    assertNotNull(started);
    assertEquals(CheckerService.class.getName(), started.getComponent().getClassName());
    assertEquals("APPLICATION_START", started.getStringExtra(AlarmService.EXTRA_REASON));

    ShadowAlarmManager alarms =
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    assertNotNull(alarm);
    assertEquals(AlarmService.CHECK_INTERVAL, alarm.interval);
  }

  @Test
  public void aRoundEndsWhenEveryCheckerHasCompleted() {
    HeldChecker first = new HeldChecker();
    HeldChecker second = new HeldChecker();
    CheckerService.checkers = Arrays.<AlarmService.ScheduleChecker>asList(first, new FailingChecker(), second);
    ServiceController<CheckerService> controller = Robolectric.buildService(CheckerService.class).create();
    CheckerService service = controller.get();

    service.runCheckers(CheckerService.checkers, 7);
    first.callback.onCompleted();
    assertFalse(shadowOf(service).isStoppedBySelf());

    second.callback.onCompleted();
    assertTrue(shadowOf(service).isStoppedBySelf());
  }
}

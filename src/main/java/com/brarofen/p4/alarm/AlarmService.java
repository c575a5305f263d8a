/*
 * Supplies the base alarm service with the list of schedule checkers to run. The list starts with
 * a fixed set of account, music, logger, push and clean checkers, then adds the checker from each
 * OEM schedule provider that returns one.
 */
package com.brarofen.p4.alarm;

import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.account.manager.AccountScheduleChecker;
import com.brarofen.p4.clean.service.CleanScheduleChecker;
import com.brarofen.p4.music.alarm.MusicLyricChecker;
import com.brarofen.p4.music.alarm.MusicPlaylistChecker;
import com.brarofen.p4.music.alarm.MusicScanChecker;
import com.brarofen.p4.oem.OemManager;
import com.brarofen.p4.oem.provider.OemScheduleProvider;
import com.brarofen.p4.push.PushScheduleChecker;

import java.util.ArrayList;
import java.util.List;

public class AlarmService extends com.brarofen.base.services.AlarmService {

  @Override
  protected List<ScheduleChecker> initCheckerList() {
    List<ScheduleChecker> checkerList = new ArrayList<ScheduleChecker>();
    checkerList.add(new AccountScheduleChecker());
    checkerList.add(new MusicScanChecker());
    checkerList.add(new MusicPlaylistChecker());
    checkerList.add(new MusicLyricChecker());
    checkerList.add(PhoenixApplication.getLogger().getScheduleChecker());
    checkerList.add(new PushScheduleChecker());
    checkerList.add(new CleanScheduleChecker());
    List<OemScheduleProvider> scheduleProviders =
        OemManager.getInstance().getProviders(OemScheduleProvider.class);
    // Providers are appended after the fixed checkers, in the order the manager returns them. A
    // provider returning null adds nothing, so this loop never puts null into the list.
    for (OemScheduleProvider provider : scheduleProviders) {
      ScheduleChecker checker = provider.getScheduleChecker();
      if (checker != null) {
        checkerList.add(checker);
      }
    }
    return checkerList;
  }
}

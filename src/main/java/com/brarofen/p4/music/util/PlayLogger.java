package com.brarofen.p4.music.util;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.p4.logv3.consumption.ConsumptionLogBuilder;

/**
 * Logs how the player leaves a song: switched to another one, or played to its end. The song set
 * is the identity of the log's content, the played position its sub type.
 */
public final class PlayLogger {

  private PlayLogger() {
  }

  public static void logSwitchSong(String songSetId, String songName, String providerName,
      long currentPosition) {
    log(songSetId, songName, providerName, "switch:" + currentPosition);
  }

  public static void logPlayOver(String songSetId, String songName, String providerName,
      boolean isCompleteLoop, long currentPosition) {
    log(songSetId, songName, providerName,
        (isCompleteLoop ? "loop_over:" : "play_over:") + currentPosition);
  }

  private static void log(String songSetId, String songName, String providerName, String event) {
    ContentPackage content = new ContentPackage.Builder().identity(songSetId)
        .type(ContentPackage.Type.MUSIC_SONG).title(songName).sub_type(event).build();
    ResourcePackage resource = new ResourcePackage.Builder().identity(songSetId)
        .provider_name(providerName).type(ResourcePackage.Type.PARTNER_PRIVATE).build();
    new ConsumptionLogBuilder().setContentPackage(content).setResourcePackage(resource)
        .setAction(TaskEvent.Action.PLAY)
        .setTriggerSource(ConsumptionLogBuilder.ConsumptionTriggerSource.PLAYER).submitLog();
  }
}

package com.brarofen.p4.music.util;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.logv3.model.packages.TaskEvent;
import com.brarofen.p4.logv3.consumption.ConsumptionLogBuilder;

/**
 * Logs the play of a song: from the local cache, or online from the store or a provider.
 */
public final class SongConsumptionLogger {

  private SongConsumptionLogger() {
  }

  public static void logConsumption(String identity, String title, boolean isFromCache) {
    logProviderConsumption(identity, title, isFromCache, null);
  }

  public static void logProviderConsumption(String identity, String title, boolean isFromCache,
      String providerName) {
    ContentPackage content = new ContentPackage.Builder().identity(identity)
        .type(ContentPackage.Type.MUSIC_SONG).title(title).build();
    OpenTypePackage openType = new OpenTypePackage.Builder().type(OpenTypePackage.OpenType.WDJ)
        .mode(isFromCache ? OpenTypePackage.Mode.LOCAL : OpenTypePackage.Mode.ONLINE).build();
    ConsumptionLogBuilder builder = new ConsumptionLogBuilder().setContentPackage(content)
        .setOpenTypePackage(openType).setAction(TaskEvent.Action.PLAY)
        .setTriggerSource(ConsumptionLogBuilder.ConsumptionTriggerSource.PLAYER);
    if (providerName != null) {
      builder.setResourcePackage(new ResourcePackage.Builder().identity(identity)
          .provider_name(providerName).type(ResourcePackage.Type.PARTNER_PRIVATE).build());
    }
    builder.submitLog();
  }
}

/*
 * Collects the packages and the action for a consumption task event through chained setters, each
 * of which returns this so the calls fit in one expression. submitLog checks the collected state
 * and returns at once unless the content, open-type and resource packages and the action have all
 * been set. The trigger source is stored, but it is not part of that check.
 */
package com.brarofen.p4.logv3.consumption;

import com.brarofen.logv3.model.packages.ContentPackage;
import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.OpenTypePackage;
import com.brarofen.logv3.model.packages.ResourcePackage;
import com.brarofen.logv3.model.packages.TaskEvent;

public final class ConsumptionLogBuilder {

    private ContentPackage contentPackage;
    private OpenTypePackage openTypePackage;
    private ResourcePackage resourcePackage;

    private TaskEvent.Action action;
    /**
     * Written only by setTriggerSource; submitLog never reads it.
     */
    private ConsumptionTriggerSource triggerSource;

    public final ConsumptionLogBuilder setContentPackage(ContentPackage contentPackage) {
        this.contentPackage = contentPackage;
        return this;
    }

    public final ConsumptionLogBuilder setOpenTypePackage(OpenTypePackage openTypePackage) {
        this.openTypePackage = openTypePackage;
        return this;
    }

    public final ConsumptionLogBuilder setResourcePackage(ResourcePackage resourcePackage) {
        this.resourcePackage = resourcePackage;
        return this;
    }

    public final ConsumptionLogBuilder setAction(TaskEvent.Action action) {
        this.action = action;
        return this;
    }

    public final ConsumptionLogBuilder setTriggerSource(ConsumptionTriggerSource triggerSource) {
        this.triggerSource = triggerSource;
        return this;
    }

    public final void submitLog() {
        // The setters accept null, so setting any of these four back to null after a valid value
        // makes the next submitLog return here again.
        if (contentPackage == null || this.openTypePackage == null || this.resourcePackage == null || this.action == null) {
            return;
        }

        TaskEvent.Builder tetb = new TaskEvent.Builder();
        new ExtraPackage.Builder().content_package(contentPackage).open_type_package(openTypePackage).resource_package(resourcePackage);
        tetb.status(TaskEvent.Status.TRIGGER).action(action);
    }

    public enum ConsumptionTriggerSource {
        PUSH_DOWNLOAD, DOWNLOAD_ALL, PLAYER
    }
}

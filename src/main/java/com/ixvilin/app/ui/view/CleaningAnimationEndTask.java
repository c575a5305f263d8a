/*
 * Runs after a type's row has slid out: it removes the row, adds the one unit that CleaningTask
 * held back for that type, and finishes the clean once cleanedSize reaches totalGarbageSize.
 */
package com.ixvilin.app.ui.view;

import com.ixvilin.utils.ViewUtils;

class CleaningAnimationEndTask implements Runnable {

    final CleaningAnimationListener listener;

    CleaningAnimationEndTask(CleaningAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ViewUtils.removeFromParent(listener.view);
        // Together with the item.size - 1 that CleaningTask added, this brings the item's full
        // size into cleanedSize.
        listener.task.layout.cleanedSize += 1;
        if (listener.task.layout.activity != null && listener.task.layout.cleanedSize ==
                listener.task.layout.totalGarbageSize) {
            listener.task.layout.finishClean();
        }
    }
}

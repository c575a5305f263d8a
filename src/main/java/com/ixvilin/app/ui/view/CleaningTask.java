/*
 * Cleans one item off the main thread through item.onComplete(), then updates the cleaning layout:
 * success or fail totals, cleaned size, progress bar, summary text, tip and the per-type count.
 * When a type's last item is done, its row slides out and CleaningAnimationEndTask completes the
 * bookkeeping.
 */
package com.ixvilin.app.ui.view;

import android.text.Html;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.SizeFormatter;

import java.util.List;

class CleaningTask extends BackgroundTask<Void> {

    final CleaningLayout layout;
    private final BaseItem item;
    private final List<BaseItem> items;

    public CleaningTask(CleaningLayout layout, BaseItem item, List<BaseItem> items) {
        this.layout = layout;
        this.item = item;
        this.items = items;
    }

    @Override
    protected void doInBackground() {
        item.onComplete();
    }

    @Override
    protected void onPostExecute() {
        if (item.checked) {
            layout.successCount += item.size;
        } else {
            layout.failCount += item.size;
        }
        item.hidden = true;
        // Adds all but one unit of the item's size. The last unit comes just below, or after the
        // slide-out for a type's last item, so finishClean waits for that row; e.g. size 10 gives
        // +9 now and +1 later.
        layout.cleanedSize += (item.size - 1);
        if (item.id == 8) {
            layout.cleanedCount += item.size;
        }
        // The bar shows the smaller of the cleaned fraction and elapsed time over updateInterval;
        // e.g. 0.5 cleaned after 0.3 of the interval shows 0.3.
        float progressPercent1 = (float) layout.cleanedSize / layout.totalGarbageSize;
        float progressPercent2 = (float) (System.currentTimeMillis() - layout.analysisEndTime) / CleaningLayout.updateInterval;
        layout.progressBar.setProgress(Math.min(progressPercent1, progressPercent2));
        layout.summaryView.setText(Html.fromHtml(SizeFormatter.formatSizeWithPattern(layout.cleanedSize,
                "<dummy/><num>%s</num>%s"), null, layout.tagHandler));
        int count = layout.countByType.get(item.id);
        layout.countByType.put(item.id, count - 1);
        // For the type's last item, the row slides left by its own width over 500 ms and stays
        // there until the end task removes it.
        if (count - 1 == 0) {
            final View v = layout.itemViews.get(item.id);
            TranslateAnimation anim = new TranslateAnimation(0, -v.getWidth(), 0, 0);
            anim.setDuration(500);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            anim.setAnimationListener(new CleaningAnimationListener(this, v));
            v.startAnimation(anim);
        } else {
            layout.cleanedSize += 1;
        }
        items.remove(item);
        layout.tipView.setTip(item.name);
        // This check covers only the case where the unit was added at once; the deferred case is
        // checked again in CleaningAnimationEndTask.
        if (layout.activity != null && layout.cleanedSize == layout.totalGarbageSize) {
            layout.finishClean();
        }
    }
}

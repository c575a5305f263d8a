/*
 * Click handler for the clean buttons of the garbage dialog. Each click is logged, then it either
 * cleans at once or puts a confirm dialog over the full-screen root whose action calls back into
 * performClean. Cleaning one item hides it and deletes its cache record; with no item, the
 * supplied completion runnable runs instead. In every case the garbage dialog is dismissed
 * afterwards.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class GarbageCleanClickListener implements View.OnClickListener {
  final GarbageDialog dialog;
  /**
   * Null means the button cleans a whole category rather than one item, which changes both the log
   * fields and what performClean does.
   */
  final BaseItem garbage;
  final AdviceItem category;
  /**
   * Checked before needPendingConfirm, so when both are true only the first confirm dialog is
   * shown.
   */
  final boolean needConfirm;
  final boolean needPendingConfirm;
  final Runnable onComplete;

  GarbageCleanClickListener(
      final GarbageDialog dialog,
      final BaseItem garbage,
      final AdviceItem category,
      final boolean needConfirm,
      final boolean needPendingConfirm,
      final Runnable onComplete) {
    this.dialog = dialog;
    this.garbage = garbage;
    this.category = category;
    this.needConfirm = needConfirm;
    this.needPendingConfirm = needPendingConfirm;
    this.onComplete = onComplete;
  }

  final void performClean() {
    if (garbage != null) {
      garbage.onComplete();
      garbage.hidden = true;
      garbage.cleaned = false;
      // The record is keyed by sort order, path and description, the same triple
      // GarbageIgnoreClickListener inserts when an item is ignored.
      CacheManager.instance.deleteRecord(
          garbage.sortOrder,
          garbage.path,
          garbage.description);
    } else if (onComplete != null) {
      onComplete.run();
    }

    dialog.dismiss();
  }

  @Override
  public void onClick(final View v) {
    ClickEvent clickEvent = new ClickEvent()
        .setAction(ViewLogPackage.Action.CLEAN)
        .setElement(ViewLogPackage.Element.BUTTON);
    // category must be non-null on both branches. For a category click the card is the category id
    // and the parent is its label id; for an item the card is the item name and the parent is the
    // category id.
    if (garbage == null) {
      clickEvent.setName("DIALOG_CATEGORY_CLEAN");
      clickEvent.setCardIdentity(Integer.toString(category.id));
      clickEvent.setParentId(Integer.toString(category.labelId));
    } else {
      clickEvent.setName("DIALOG_DETIAL_CLEAN");
      clickEvent.setCardIdentity(garbage.name);
      clickEvent.setParentId(Integer.toString(category.id));
      clickEvent.setSubType(garbage.versionName);
      clickEvent.setSubStatus(Long.toString(garbage.size));
    }
    clickEvent.report();

    if (needConfirm) {
      ViewGroup viewGroup = (ViewGroup) ViewUtils.findViewInRoot(v, R.id.fullscreen_content);
      ConfirmDialog confirmDialog = (ConfirmDialog) ViewUtils.inflate(viewGroup, 2130903076);
      confirmDialog.setContent(true,
          IxviLinApplication.getString2(2131099840, new Object[0]),
          IxviLinApplication.getString2(2131099839, new Object[0]),
          IxviLinApplication.getString2(2131099838, new Object[0]),
          IxviLinApplication.getString2(2131099837, new Object[0]),
          new CleanConfirmRunnable(this),
          null);
      // The overlay is added without explicit layout params and then animated in; the garbage
      // dialog is not dismissed here, only by the confirm action.
      viewGroup.addView(confirmDialog);
      ViewUtils.startAnimations(null, confirmDialog, Integer.valueOf(2130968592));
    } else if (needPendingConfirm) {
      ViewGroup viewGroup = (ViewGroup) ViewUtils.findViewInRoot(v, R.id.fullscreen_content);
      ConfirmDialog confirmDialog = (ConfirmDialog) ViewUtils.inflate(viewGroup, 2130903076);
      confirmDialog.setContent(true,
          IxviLinApplication.getString2(2131099779, new Object[0]),
          IxviLinApplication.getString2(2131099778, new Object[0]),
          IxviLinApplication.getString2(2131099777, new Object[0]),
          IxviLinApplication.getString2(2131099776, new Object[0]),
          new CleanSkipRunnable(this),
          null);
      viewGroup.addView(confirmDialog);
      ViewUtils.startAnimations(null, confirmDialog, Integer.valueOf(2130968592));
    } else {
      performClean();
    }
  }
}

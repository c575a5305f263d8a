/*
 * Handles the ignore button for one garbage item; garbage and category must both be non-null. It
 * logs the click, then, depending on a stored preference, either shows a confirm overlay bound to
 * the item and dialog or ignores the item right away.
 */
package com.ixvilin.app.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.AdviceItem;
import com.ixvilin.config.BaseItem;
import com.ixvilin.logging.ClickEvent;
import com.ixvilin.utils.PreferenceUtils;
import com.ixvilin.utils.ViewUtils;
import com.brarofen.logv3.model.packages.ViewLogPackage;

class GarbageIgnoreClickListener implements View.OnClickListener {
  final GarbageDialog dialog;
  final BaseItem garbage;
  final AdviceItem category;

  GarbageIgnoreClickListener(final GarbageDialog dialog, final BaseItem garbage, final AdviceItem category) {
    this.dialog = dialog;
    this.garbage = garbage;
    this.category = category;
  }

  @Override
  public void onClick(final View v) {
    ClickEvent clickEvent = new ClickEvent()
        .setAction(ViewLogPackage.Action.CLEAN)
        .setElement(ViewLogPackage.Element.BUTTON);
    clickEvent.setName("DIALOG_DETIAL_CLEAN_PENDING");
    clickEvent.setCardIdentity(garbage.name);
    clickEvent.setParentId(Integer.toString(category.id));
    clickEvent.setSubType(garbage.path);
    clickEvent.setSubStatus(Long.toString(garbage.size));
    clickEvent.report();

    // The preference defaults to true, so the confirm overlay is shown until something stores
    // false.
    if (PreferenceUtils.getBoolean("shen", true)) {
      // The garbage dialog is only hidden, not removed, because the confirm overlay receives it
      // through bind.
      dialog.setVisibility(View.INVISIBLE);
      ViewGroup viewGroup = (ViewGroup) ViewUtils.findViewInRoot(v, R.id.fullscreen_content);
      GarbageIgnoreConfirmDialog confirmDialog = (GarbageIgnoreConfirmDialog) ViewUtils.inflate(viewGroup, 2130903098);
      confirmDialog.bind(garbage, dialog);
      // Minus one for width and height is MATCH_PARENT, so the overlay fills the root.
      viewGroup.addView(confirmDialog, -1, -1);
      ViewUtils.startAnimations(null, dialog, Integer.valueOf(2130968593), confirmDialog, Integer.valueOf(2130968592));
    } else {
      garbage.cleaned = true;
      // Marking the item cleaned and inserting the record is the reverse of what performClean in
      // the clean listener does.
      CacheManager.instance.insertRecord(garbage.sortOrder, garbage.path, garbage.description);
      dialog.dismiss();
      Toast.makeText(dialog.getContext(), IxviLinApplication.getString2(2131099802, new Object[] { garbage.name }), Toast.LENGTH_SHORT).show();
    }
  }
}

package com.brarofen.p4.clean.card.controller;

import android.text.TextUtils;
import android.view.View;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.Action;
import com.brarofen.mvc.BaseController;
import com.brarofen.p4.button.views.SubActionButton;
import com.brarofen.p4.clean.card.model.CleanCardItem;
import com.brarofen.p4.clean.card.view.GarbageItemCardView;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.clean.storage.WhiteListStore;

import java.util.Collections;

/**
 * Fills a garbage item's row: title, subtitle and size, its check box, and the action that ignores
 * the item from now on (or, on the ignored list, takes it back).
 */
public class GarbageItemController implements BaseController<GarbageItemCardView, CleanCardItem> {

  @Override
  public void bind(GarbageItemCardView view, final CleanCardItem item) {
    final Garbage garbage = item.getGarbage();
    String size = TextUtil.formatSizeInfo(garbage.getGarbageSize());
    view.getTitleView().setText(garbage.getTitle());
    view.getSubTitleView().setText(
        TextUtils.isEmpty(garbage.getSubTitle()) ? size : garbage.getSubTitle() + "  " + size);
    view.getCheckBox().setChecked(item.isChecked());
    view.getCheckBox().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View checkBox) {
        item.getCard().getAdapter().addData(item, !item.isChecked());
      }
    });
    final boolean ignored =
        WhiteListStore.getIgnored().contains(garbage.getRelativeFilePath());
    String label = view.getContext().getString(
        ignored ? R.string.clean_action_restore : R.string.clean_action_ignore);
    view.getSubActionButton().setVisibility(garbage.showAction() ? View.VISIBLE : View.GONE);
    view.getSubActionButton().setContentDescription(label);
    view.getSubActionButton().setItems(Collections.singletonList(new SubActionButton.ActionItem(
        label, R.drawable.ic_mything_delete, new Action() {
          @Override
          public void execute() {
            CleanController.getInstance().setIgnored(garbage, !ignored);
            item.getCard().getAdapter().removeData(item, true);
          }
        })));
  }
}

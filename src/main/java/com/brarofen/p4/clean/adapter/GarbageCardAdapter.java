package com.brarofen.p4.clean.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.ixvilin.R;
import com.brarofen.base.utils.TextUtil;
import com.brarofen.mvc.BaseController;
import com.brarofen.mvc.BaseModel;
import com.brarofen.mvc.BaseView;
import com.brarofen.p4.adapter.ItemAdapter;
import com.brarofen.p4.clean.card.model.GarbageCardModel;
import com.brarofen.p4.clean.card.view.CleanNotifyPopupItemView;
import com.brarofen.p4.clean.model.Garbage;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the install/uninstall popup: each garbage item with its size and a check box that
 * tells whether it is cleaned.
 */
public class GarbageCardAdapter extends ItemAdapter<GarbageCardModel> {

  @Override
  protected BaseController createController(int position, BaseModel model) {
    return new BaseController<CleanNotifyPopupItemView, GarbageCardModel>() {
      @Override
      public void bind(CleanNotifyPopupItemView view, final GarbageCardModel item) {
        Garbage garbage = item.getGarbage();
        view.titleView.setText(garbage.getTitle());
        view.subTitleView.setText(view.getContext().getString(item.isApk()
            ? R.string.clean_notify_popup_item_apk : R.string.clean_notify_popup_item_residual,
            TextUtil.formatSizeInfo(item.getSize())));
        if (view.iconView != null) {
          view.iconView.setVisibility(View.GONE);
        }
        view.getCheckBox().setOnCheckedChangeListener(null);
        view.getCheckBox().setChecked(item.isChecked());
        view.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton button, boolean checked) {
            item.setChecked(checked);
          }
        });
      }
    };
  }

  @Override
  protected BaseView createView(int position, BaseModel model, ViewGroup parent) {
    return (CleanNotifyPopupItemView) CleanNotifyPopupItemView.inflate(parent);
  }

  /**
   * The garbage the user left checked.
   */
  public List<Garbage> getCheckedGarbage() {
    List<Garbage> checked = new ArrayList<Garbage>();
    for (GarbageCardModel item : getData()) {
      if (item.isChecked()) {
        checked.add(item.getGarbage());
      }
    }
    return checked;
  }
}

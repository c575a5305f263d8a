package com.brarofen.p4.subscribe.card.view;

import com.brarofen.mvc.BaseView;
import com.brarofen.p4.subscribe.http.model.SubscribeOnBoardModel;

/**
 * A card of the subscribe on-board screen: an icon, a title and subtitle, and a check mark.
 */
public interface OnBoardView extends BaseView {

  void setChecked(SubscribeOnBoardModel.OnBoardType type, Boolean checked);

  void setIcon(String url, int placeholderId);

  void setTitle(CharSequence title);

  void setSubTitle(CharSequence text);
}

package com.brarofen.nirvana.binder;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.ViewBinder;

/**
 * Shows the model's subtitle, its HTML form where given.
 */
public class SubTitleBinder extends ViewBinder {

  @Override
  protected void bind(Model model) {
    ((TextView) getView()).setText(TextUtils.isEmpty(model.subTitleHtml) ? model.subTitle
        : Html.fromHtml(model.subTitleHtml));
  }
}

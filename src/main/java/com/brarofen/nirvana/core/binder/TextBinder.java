package com.brarofen.nirvana.core.binder;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.framework.ui.ViewBinder;

/**
 * Shows the model's text that the view's id names: its title, description (HTML where given) or
 * tag.
 */
public class TextBinder extends ViewBinder {

  @Override
  protected void bind(Model model) {
    TextView view = (TextView) getView();
    int id = view.getId();
    if (id == R.id.title) {
      view.setText(model.title);
    } else if (id == R.id.description) {
      view.setText(TextUtils.isEmpty(model.descriptionHtml) ? model.description
          : Html.fromHtml(model.descriptionHtml));
    } else if (id == R.id.tag) {
      view.setText(model.tag == null ? null : model.tag.text);
    } else if (id == R.id.subTitle) {
      view.setText(model.subTitle);
    }
  }
}

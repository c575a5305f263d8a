package com.brarofen.nirvana.binder.button;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvilin.R;
import com.brarofen.nirvana.core.Model;
import com.brarofen.nirvana.core.model.ModelDetails;
import com.brarofen.nirvana.framework.ui.ViewBinder;
import com.brarofen.p4.app.action.AppInstallAction;
import com.brarofen.p4.app.button.model.AppButtonModel;
import com.brarofen.p4.button.action.StatefulButtonAction;
import com.brarofen.p4.button.views.StatefulButton;

/**
 * The install button of an app card: a press installs the app the model names (downloading it
 * first), under the model's button label or "Install".
 */
public class AppButtonBinder extends ViewBinder {

  private final boolean highLight;

  public AppButtonBinder(boolean highLight) {
    this.highLight = highLight;
  }

  @Override
  protected void bind(Model model) {
    StatefulButton button = (StatefulButton) getView();
    ModelDetails.AppDetail app = model.details.app;
    if (app == null || TextUtils.isEmpty(app.packageName)) {
      button.setVisibility(android.view.View.GONE);
      return;
    }
    button.setVisibility(android.view.View.VISIBLE);
    AppInstallAction install = new AppInstallAction((Activity) button.getContext(),
        new AppButtonModel(app.packageName, app.versionCode, model.title, app.downloadUrl));
    int state = highLight ? R.attr.state_highLight : R.attr.state_unHighLight;
    if (model.button1 != null && !TextUtils.isEmpty(model.button1.text)) {
      button.setAction(new StatefulButtonAction(state, model.button1.text, install));
    } else {
      button.setAction(new StatefulButtonAction(state, R.string.install, install));
    }
  }
}

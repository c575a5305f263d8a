/*
 * Lets a plugin ask whether the multimedia legal dialog should be shown for a navigation item. The
 * item is converted by NavigationFunctionImpl.convertVerticalItem, and the listener is wrapped in
 * a LegalStatementListenerWrapper built with this instance. MultimediaHelper's boolean is returned
 * unchanged.
 */
package com.brarofen.p4.plugin.impl;

import android.app.Activity;

import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.plugin.bridge.function.MultimediaFunction;
import com.brarofen.plugin.bridge.function.NavigationFunction;

public class MultimediaFunctionImpl implements MultimediaFunction {

  @Override
  public boolean check2ShowMultimediaLegalDialog(Activity activity, NavigationFunction.VerticalItem item, OnLegalStatementDeterminedListener listener) {
    return MultimediaHelper.checkToShowLegalDialog(activity, NavigationFunctionImpl.convertVerticalItem(item), new LegalStatementListenerWrapper(this, listener));
  }
}

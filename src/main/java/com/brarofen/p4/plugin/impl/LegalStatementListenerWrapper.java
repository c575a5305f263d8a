package com.brarofen.p4.plugin.impl;

import com.brarofen.p4.multimedia.MultimediaHelper;
import com.brarofen.plugin.bridge.function.MultimediaFunction;

/**
 * Hands the host's legal statement answer on to the plugin's listener.
 */
class LegalStatementListenerWrapper implements MultimediaHelper.LegalStatementListener {

  private final MultimediaFunction.OnLegalStatementDeterminedListener listener;

  LegalStatementListenerWrapper(MultimediaFunctionImpl function,
      MultimediaFunction.OnLegalStatementDeterminedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onDetermined(boolean isLegal) {
    if (listener != null) {
      listener.onDetermined(isLegal);
    }
  }
}

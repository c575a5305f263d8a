/*
 * Decides whether to show a multimedia legal dialog for a navigation item, returning a boolean and
 * reporting the outcome through OnLegalStatementDeterminedListener.
 */
package com.brarofen.plugin.bridge.function;

import android.app.Activity;

public interface MultimediaFunction extends BaseFunction {

  boolean check2ShowMultimediaLegalDialog(Activity activity, NavigationFunction.VerticalItem item,
      OnLegalStatementDeterminedListener onLegalStatementDeterminedListener);

  public interface OnLegalStatementDeterminedListener {

    void onDetermined(boolean isLegal);

  }
}

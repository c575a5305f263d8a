package com.brarofen.mvc;

import android.view.View;

/** A view that a {@link BaseController} fills from a {@link BaseModel}. */
public interface BaseView {

  /** The Android view itself. */
  View getView();
}

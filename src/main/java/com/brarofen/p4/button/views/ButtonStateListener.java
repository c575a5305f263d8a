package com.brarofen.p4.button.views;

import com.brarofen.mvc.BaseView;

/**
 * A view that holds a stateful button, so a controller can set the button's states.
 */
public interface ButtonStateListener extends BaseView
{
  StatefulButton getButton();
}

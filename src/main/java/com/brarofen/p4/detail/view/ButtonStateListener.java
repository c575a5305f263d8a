package com.brarofen.p4.detail.view;

import android.view.View;

import com.brarofen.p4.button.views.StatefulButton;

/**
 * A button of a detail header that shows only when its rule allows it for the kind of action it
 * is given (and whether an error is to be shown).
 */
public abstract class ButtonStateListener implements com.brarofen.p4.button.views.ButtonStateListener
{
  /**
   * The kind of action a button is given: NONE when there is nothing to do.
   */
  public enum Type
  {
    NONE, ACTION
  }

  private final StatefulButton button;
  protected String errorMessage;

  public ButtonStateListener(StatefulButton button)
  {
    this.button = button;
  }

  protected abstract boolean shouldVisible(Type type);

  /**
   * Shows or hides the button for the action it now has.
   */
  public void update(Type type, String errorMessage)
  {
    this.errorMessage = errorMessage;
    if (button != null)
    {
      button.setVisibility(shouldVisible(type) ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  public StatefulButton getButton()
  {
    return button;
  }

  @Override
  public View getView()
  {
    return button;
  }
}

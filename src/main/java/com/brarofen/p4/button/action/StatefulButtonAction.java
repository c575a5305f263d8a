package com.brarofen.p4.button.action;

import android.view.View;

import com.brarofen.mvc.Action;
import com.brarofen.base.config.GlobalConfig;

/**
 * One state of a {@link com.brarofen.p4.button.views.StatefulButton}: its look (a drawable state
 * attribute such as state_highLight), its label, whether it can be pressed, and the action a press
 * runs.
 */
public class StatefulButtonAction
{
  private final int stateAttr;
  private final int textResId;
  private final Action action;
  private final boolean enabled;
  private CharSequence text;

  public StatefulButtonAction(int stateAttr, int textResId, Action action)
  {
    this(stateAttr, textResId, action, true);
  }

  /**
   * A state whose label is given as text rather than as a resource.
   */
  public StatefulButtonAction(int stateAttr, CharSequence text, Action action)
  {
    this(stateAttr, 0, action, true);
    this.text = text;
  }

  public StatefulButtonAction(int stateAttr, int textResId, Action action, boolean enabled)
  {
    this.stateAttr = stateAttr;
    this.textResId = textResId;
    this.action = action;
    this.enabled = enabled;
  }

  public int getStateAttr()
  {
    return stateAttr;
  }

  public int getTextResId()
  {
    return textResId;
  }

  public CharSequence getText()
  {
    return text != null ? text : GlobalConfig.getAppContext().getText(textResId);
  }

  public boolean isEnabled()
  {
    return enabled;
  }

  public int getVisibility()
  {
    return View.VISIBLE;
  }

  public Action getAction()
  {
    return action;
  }
}

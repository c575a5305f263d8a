package com.brarofen.p4.button.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brarofen.p4.button.action.StatefulButtonAction;

/**
 * A button that shows one {@link StatefulButtonAction} at a time: its label, whether it is
 * enabled, and its look, through the action's drawable state attribute, which a selector in the
 * button's background reads. A press runs the action.
 */
public class StatefulButton extends Button
{
  protected StatefulButtonAction state;

  public StatefulButton(Context context)
  {
    super(context);
  }

  public StatefulButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public StatefulButton(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public void setAction(StatefulButtonAction action)
  {
    if (action == null)
    {
      return;
    }
    state = action;
    setText(action.getText());
    setEnabled(action.isEnabled());
    setVisibility(action.getVisibility());
    setOnClickListener(new StatefulButtonClickListener(action));
    refreshDrawableState();
  }

  public StatefulButtonAction getState()
  {
    return state;
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace)
  {
    // Runs from the View constructor too, before state is set.
    if (state == null || state.getStateAttr() == 0)
    {
      return super.onCreateDrawableState(extraSpace);
    }
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    return mergeDrawableStates(drawableState, new int[] {state.getStateAttr()});
  }
}

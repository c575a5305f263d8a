package com.brarofen.p4.button.views;

/**
 * Draws a progress button's progress again once the button has its size.
 */
final class ProgressRedrawTask implements Runnable
{
  private final StatefulProgressButton button;

  ProgressRedrawTask(StatefulProgressButton button)
  {
    this.button = button;
  }

  @Override
  public void run()
  {
    if (button.getWidth() > 0 && button.getHeight() > 0)
    {
      button.setProgress(button.progress);
    }
  }
}

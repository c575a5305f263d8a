package com.brarofen.p4.app.view;

/**
 * Lays the sub tabs out again when the strip comes back on screen, its width maybe changed, and
 * shows the strip from its first tab.
 */
final class SubTabStripAttachTask implements Runnable
{
  private final VerticalSubTabStrip strip;

  SubTabStripAttachTask(VerticalSubTabStrip strip)
  {
    this.strip = strip;
  }

  @Override
  public void run()
  {
    strip.scrollTo(0, 0);
    new SubTabLayoutTask(strip).run();
  }
}

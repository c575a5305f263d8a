package com.brarofen.p4.wallpaper.view;

import java.util.ArrayList;
import java.util.List;

/**
 * What all preview pages share: whether the controls are shown (a tap toggles them) and whether
 * the image's fit is swapped (a double tap swaps it). Listeners hear each change.
 */
public class PreviewController {

  /** Hears that the fit of the images changed. */
  public interface RefitCallback {
    void onFitChanged();
  }

  /** A page's listener of the shared state. */
  public abstract static class PreviewListener implements RefitCallback {
  }

  /** Hears that the controls were shown or hidden. */
  public interface PageListener {
    void onControlsChanged(boolean shown);
  }

  private final List<RefitCallback> listeners = new ArrayList<RefitCallback>();
  private final List<PageListener> pageListeners = new ArrayList<PageListener>();
  private boolean showingControls = true;
  private boolean swapFit;

  public boolean isShowingControls() {
    return showingControls;
  }

  public boolean shouldSwapFit() {
    return swapFit;
  }

  public void toggleControls() {
    showingControls = !showingControls;
    for (PageListener listener : new ArrayList<PageListener>(pageListeners)) {
      listener.onControlsChanged(showingControls);
    }
  }

  public void swapFit() {
    swapFit = !swapFit;
    for (RefitCallback listener : new ArrayList<RefitCallback>(listeners)) {
      listener.onFitChanged();
    }
  }

  public void addListener(RefitCallback listener) {
    listeners.add(listener);
  }

  public void removeListener(RefitCallback listener) {
    listeners.remove(listener);
  }

  public void addPageListener(PageListener listener) {
    pageListeners.add(listener);
  }

  public void removePageListener(PageListener listener) {
    pageListeners.remove(listener);
  }
}

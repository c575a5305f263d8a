package com.brarofen.p4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The arrow of a panel that opens and closes: it points down while the panel is open. */
public class ExpandablePanelIcon extends ImageView {

  public ExpandablePanelIcon(Context context) {
    super(context);
  }

  public ExpandablePanelIcon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void expand() {
    setSelected(true);
    setRotation(180);
  }

  public void collapse() {
    setSelected(false);
    setRotation(0);
  }
}

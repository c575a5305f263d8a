// Stand-in for appcompat-v7's Toolbar (android.support.v7.widget.Toolbar), which no registry
// serves: a horizontal bar that holds its children and, when the layout gives the attribute
// navigationIcon, a leading navigation button.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
  private ImageButton navigationButton;
  private OnClickListener navigationListener;

  public Toolbar(Context context) {
    this(context, null);
  }

  public Toolbar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Toolbar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        if ("navigationIcon".equals(attrs.getAttributeName(i))) {
          setNavigationIcon(attrs.getAttributeResourceValue(i, 0));
        }
      }
    }
  }

  private void setNavigationIcon(int resId) {
    if (resId == 0) {
      return;
    }
    if (navigationButton == null) {
      navigationButton = new ImageButton(getContext());
      navigationButton.setBackgroundColor(0);
      navigationButton.setContentDescription("Navigate up");
      navigationButton.setOnClickListener(navigationListener);
      addView(navigationButton, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
    navigationButton.setImageResource(resId);
  }

  public void setNavigationOnClickListener(OnClickListener listener) {
    navigationListener = listener;
    if (navigationButton != null) {
      navigationButton.setOnClickListener(listener);
    }
  }
}

package com.brarofen.p4.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The flow of tags, names and episodes in the store's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

  @Test
  public void aJustifiedColumnSpreadsItsChildrenDown() {
    FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication(),
        Robolectric.buildAttributeSet().addAttribute(R.attr.flowOrientation, "1").build());
    layout.setJustifyContent(true);
    for (int i = 0; i < 3; i++) {
      layout.addView(new View(RuntimeEnvironment.getApplication()),
          new ViewGroup.LayoutParams(20, 40));
    }
    layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
    layout.layout(0, 0, 100, 200);

    // Three 40px children in 200px leave gaps of 40.
    for (int i = 0; i < 3; i++) {
      assertEquals(0, layout.getChildAt(i).getLeft());
      assertEquals(i * 80, layout.getChildAt(i).getTop());
    }
  }
}

package com.brarofen.p4.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarofen.p4.filter.model.FilterInfo;
import com.brarofen.p4.filter.model.FilterItemInfo;
import com.brarofen.p4.filter.view.FilterButton;
import com.brarofen.p4.filter.view.FilterView;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filter bar of an app search: one button per filter; while a filter's "all" option is chosen
 * its button shows the filter's name, plain, and once another option is chosen the option's name,
 * highlighted; a tap on a button asks for that filter's options.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBarRulesTest {

  private static TextView label(FilterButton button) {
    return (TextView) button.findViewById(R.id.text);
  }

  @Test
  public void buttonsFollowTheChosenOptions() {
    FrameLayout parent = new FrameLayout(Robolectric.setupActivity(android.app.Activity.class));
    FilterItemInfo installs = new FilterItemInfo("Most installed", "install_count");
    FilterInfo sort = new FilterInfo("Best match", "Best match", "", null,
        new ArrayList<FilterItemInfo>(Arrays.asList(installs, new FilterItemInfo("Newest", "latest"))), 3);
    FilterInfo tags = new FilterInfo("All", "All", "photo", null,
        new ArrayList<FilterItemInfo>(Arrays.asList(new FilterItemInfo("Camera", "Camera"))), 4);
    final List<String> asked = new ArrayList<String>();
    FilterView bar = FilterView.create(parent, Arrays.asList(tags, sort), asked::add);

    assertEquals(1, parent.getChildCount());
    LinearLayout container = (LinearLayout) bar.findViewById(R.id.container);
    FilterButton tagButton = (FilterButton) container.getChildAt(0);
    FilterButton sortButton = (FilterButton) container.getChildAt(1);
    assertEquals("Best match", label(sortButton).getText().toString());
    assertFalse(label(sortButton).isSelected());
    // The "all" option was put first and chosen.
    assertEquals("photo", tags.selectedItemInfo.value);

    bar.updateItem(installs);
    assertEquals("Most installed", label(sortButton).getText().toString());
    assertTrue(label(sortButton).isSelected());
    assertEquals("All", label(tagButton).getText().toString());

    sortButton.performClick();
    tagButton.performClick();
    assertEquals(Arrays.asList("Best match", "All"), asked);
  }
}

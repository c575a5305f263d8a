package com.brarofen.p4.clean.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.brarofen.p4.clean.DeepCleanItem;
import com.brarofen.p4.clean.activity.XibaibaiDeepCleanActivity;
import com.brarofen.p4.clean.card.view.GarbageItemCardView;
import com.brarofen.p4.clean.controller.CleanController;
import com.brarofen.p4.clean.controller.PathFormatter;
import com.brarofen.p4.clean.http.GarbageOnlineConfig;
import com.brarofen.p4.clean.model.Garbage;
import com.brarofen.p4.view.ExpandableContentListView;
import com.brarofen.standin.StandInServer;
import com.ixvilin.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The deep clean's ignored content: what the user chose to keep is listed there, and can be taken
 * back into the clean.
 */
@RunWith(RobolectricTestRunner.class)
public class IgnoredContentListFragmentTest {

  @Test
  public void listsTheIgnoredFilesAndTakesThemBack() throws Exception {
    StandInServer.start();
    GarbageOnlineConfig.getInstance().updateOnlineConfig();
    File movie = new File(PathFormatter.getRootPaths().get(0), "Movies/trip.mp4");
    movie.getParentFile().mkdirs();
    new FileOutputStream(movie).close();
    RandomAccessFile random = new RandomAccessFile(movie, "rw");
    random.setLength(CleanController.LARGE_FILE_SIZE);
    random.close();
    CleanController.getInstance().scan(null, true);
    CleanHomeFragmentTest.waitFor(() -> CleanController.getInstance().hasCachedResult());
    List<Garbage> found = CleanController.getInstance().listGarbage(false, false, null);
    assertEquals(1, found.size());
    CleanController.getInstance().setIgnored(found.get(0), true);

    Intent intent = new Intent("deep_clean_action")
        .putExtra("deep_clean_item", DeepCleanItem.IGNORED_CONTENT.name());
    XibaibaiDeepCleanActivity activity =
        Robolectric.buildActivity(XibaibaiDeepCleanActivity.class, intent).setup().get();
    ExpandableContentListView list = (ExpandableContentListView) activity.findViewById(R.id.listview);
    assertEquals(1, list.getExpandableListAdapter().getGroupCount());
    assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    GarbageItemCardView row = (GarbageItemCardView) list.getExpandableListAdapter()
        .getChildView(0, 0, true, null, new FrameLayout(activity));
    assertEquals("trip.mp4", row.getTitleView().getText().toString());

    row.getSubActionButton().performClick();
    assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
    assertEquals(found, CleanController.getInstance().listGarbage(false, false, null));
    assertTrue(CleanController.getInstance().listGarbage(true, false, null).isEmpty());
  }
}

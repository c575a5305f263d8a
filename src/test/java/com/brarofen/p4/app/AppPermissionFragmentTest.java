package com.brarofen.p4.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.app.fragment.AppPermissionFragment;
import com.brarofen.p4.app.view.AppPermissionItem;
import com.google.gson.Gson;
import com.ixvilin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The permission page of an app lists the permissions of the detail it is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPermissionFragmentTest
{
  private ListView show(String detailJson)
  {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    AppPermissionFragment fragment = new AppPermissionFragment();
    Bundle arguments = new Bundle();
    arguments.putSerializable("extra_detail_info", new Gson().fromJson(detailJson, AppDetailInfo.class));
    fragment.setArguments(arguments);
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    shadowOf(Looper.getMainLooper()).idle();
    ListView list = (ListView)activity.findViewById(R.id.permission_list);
    list.measure(0, 0);
    list.layout(0, 0, 480, 800);
    return list;
  }

  @Test
  public void listsTheDetailsPermissionsUnderItsGroupSummary()
  {
    ListView list = show("{\"packageName\":\"com.example.notes\",\"permissionGroups\":\"Network, Storage\","
        + "\"permissions\":[\"Full network access\",\"Read your storage\"]}");
    assertEquals(1, list.getAdapter().getCount());
    AppPermissionItem row = (AppPermissionItem)list.getChildAt(0);
    assertEquals("Network, Storage", ((TextView)row.findViewById(R.id.title)).getText().toString());
    android.view.ViewGroup permissions = (android.view.ViewGroup)row.findViewById(R.id.detail_permission_container);
    assertEquals(2, permissions.getChildCount());
    assertEquals("Read your storage", ((TextView)permissions.getChildAt(1)).getText().toString());
  }

  @Test
  public void aDetailWithoutPermissionsShowsNoRows()
  {
    ListView list = show("{\"packageName\":\"com.example.notes\"}");
    assertEquals(0, list.getAdapter().getCount());
  }
}

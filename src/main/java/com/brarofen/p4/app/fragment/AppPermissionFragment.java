package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.p4.app.model.AppPermissionInfo;
import com.brarofen.p4.app.view.AppPermissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the permissions of the app in the "extra_detail_info" argument, one row per permission
 * group; the detail gives one group, named by its permission summary.
 */
public class AppPermissionFragment extends Fragment
{
  final List<AppPermissionInfo> groups = new ArrayList<AppPermissionInfo>();

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    AppDetailInfo detailInfo = getArguments() == null ? null
        : (AppDetailInfo)getArguments().getSerializable("extra_detail_info");
    if (detailInfo != null && !CollectionUtils.isEmpty(detailInfo.getAppDetailPermissions()))
    {
      AppPermissionInfo group = new AppPermissionInfo();
      String name = detailInfo.getPermissionGroups();
      group.setPermissionGroupName(TextUtils.isEmpty(name) ? getString(R.string.meta_app_permission) : name);
      group.setPermissions(detailInfo.getAppDetailPermissions());
      groups.add(group);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.aa_app_permission, container, false);
    ListView listView = (ListView)view.findViewById(R.id.permission_list);
    listView.setAdapter(new PermissionAdapter());
    return view;
  }

  private final class PermissionAdapter extends BaseAdapter
  {
    @Override
    public int getCount()
    {
      return groups.size();
    }

    @Override
    public AppPermissionInfo getItem(int position)
    {
      return groups.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      AppPermissionItem item = convertView instanceof AppPermissionItem ? (AppPermissionItem)convertView
          : AppPermissionItem.inflate(parent);
      item.bindPermissions(getItem(position));
      return item;
    }
  }
}

/*
 * Shows one permission group as a list row, with the group name as a title and one styled text
 * line per permission below it. bindPermissions rebuilds these lines from the given
 * AppPermissionInfo on each call, using the views looked up in initViews.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.base.utils.CollectionUtils;
import com.brarofen.p4.app.model.AppPermissionInfo;
import com.brarofen.utils.ViewInflater;
import com.brarofen.p4.view.BaseNetContentListItem;

import java.util.Iterator;

public class AppPermissionItem extends BaseNetContentListItem
{
  private TextView titleView;
  private ViewGroup permissionContainer;
  private AppPermissionInfo permissionInfo;

  public AppPermissionItem(Context context)
  {
    super(context);
  }

  public AppPermissionItem(Context context, AttributeSet attr)
  {
    super(context, attr);
  }

  public AppPermissionItem(Context context, AttributeSet attr, int defStyle)
  {
    super(context, attr, defStyle);
  }

  public static AppPermissionItem inflate(ViewGroup parent)
  {
    return (AppPermissionItem)ViewInflater.inflate(parent, R.layout.aa_app_permission_item);
  }

  @Override
  protected final void initViews()
  {
    this.titleView = (TextView)findViewById(R.id.title);
    this.permissionContainer = (ViewGroup)findViewById(R.id.detail_permission_container);
  }

  public final void bindPermissions(AppPermissionInfo info)
  {
    this.permissionInfo = info;
    this.titleView.setText(this.permissionInfo.getPermissionGroupName());
    // Clearing first keeps a reused row from showing the previous group's permissions under the
    // new ones.
    this.permissionContainer.removeAllViews();
    // With an empty permission list the container stays empty and only the group title shows.
    if (!CollectionUtils.isEmpty(this.permissionInfo.getPermissions()))
    {
      Iterator iterator = this.permissionInfo.getPermissions().iterator();
      while (iterator.hasNext())
      {
        String permission = (String)iterator.next();
        // Rows are built in code rather than inflated, one TextView per permission string, in the
        // list's iteration order.
        TextView permissionView = new TextView(this.permissionContainer.getContext());
        permissionView.setTextAppearance(this.permissionContainer.getContext(), R.style.p4_detail_description);
        permissionView.setText(permission);
        this.permissionContainer.addView(permissionView);
      }
    }
  }
}

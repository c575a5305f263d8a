/*
 * Enumerates the tool entries, each tied to the string resource for its title, which getTitleRes
 * returns. The resource id is set once in the constructor and never reassigned.
 */
package com.brarofen.p4;

import com.ixvilin.R;

public enum ToolItem
{
  XIBAIBAI(R.string.tool_title_xibaibai),
  CLEAN(R.string.tool_title_clean),
  LOCKER(R.string.tool_title_locker),
  LOCKER_SETTING(R.string.tool_title_locker_setting),
  APP_MANAGE(R.string.tool_title_app_manage),
  BACKUP(R.string.tool_title_backup),
  SYNC_PHOTO(R.string.tool_title_sync_photo),
  CONNECTION(R.string.tool_title_connection),
  FEEDBACK(R.string.feedback),
  SETTING(R.string.tool_title_setting),
  QR_CODE(R.string.tool_title_qr_code),
  COMMUNITY(R.string.community);
  
  public final int getTitleRes(){ return this.titleRes; }
  
  private int titleRes;
  private ToolItem(int titleRes)
  {
    this.titleRes = titleRes;
  }
}

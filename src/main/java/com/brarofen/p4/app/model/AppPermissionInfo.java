/*
 * Describes one permission group: its id, display name, a weight and the permission strings it
 * covers. It is a plain serializable holder with getters and setters and no checks.
 */
package com.brarofen.p4.app.model;

import java.io.Serializable;
import java.util.List;

public class AppPermissionInfo implements Serializable{

  private String permissionGroupId;
  private String permissionGroupName;
  /**
   * Primitive, so it reads 0 when never set.
   */
  private int permissionGroupWeight;
  /**
   * Stored and returned as the same list, with no copy; null until set.
   */
  private List<String> permissions;

  public String getPermissionGroupId() {
    return permissionGroupId;
  }

  public String getPermissionGroupName() {
    return permissionGroupName;
  }

  public int getPermissionGroupWeight() {
    return permissionGroupWeight;
  }

  public List<String> getPermissions() {
    return permissions;
  }

  public void setPermissionGroupId(String permissionGroupId) {
    this.permissionGroupId = permissionGroupId;
  }

  public void setPermissionGroupName(String permissionGroupName) {
    this.permissionGroupName = permissionGroupName;
  }

  public void setPermissionGroupWeight(int permissionGroupWeight) {
    this.permissionGroupWeight = permissionGroupWeight;
  }

  public void setPermissions(List<String> permissions) {
    this.permissions = permissions;
  }
}

/*
 * Pairs a package name with a hidden flag that the constructor always sets to true.
 */
package com.brarofen.p4.account.http.model;

import java.io.Serializable;

public class DeleteEntity implements Serializable
{
  private String packageName;
  private boolean hiddenStatus;

  public DeleteEntity(String packageName)
  {
    this.packageName = packageName;
    hiddenStatus = true;
  }
}

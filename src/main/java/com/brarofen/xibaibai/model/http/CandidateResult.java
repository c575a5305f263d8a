/*
 * Pairs one candidate APK with a list of ChangeTag entries, each recording a source value, a
 * candidate value and a level.
 */
package com.brarofen.xibaibai.model.http;

import java.io.Serializable;
import java.util.List;

public class CandidateResult implements Serializable {
  private CandidateApk apk;
  private List<ChangeTag> detailChange;

  public CandidateApk getApk() {
    return apk;
  }

  public List<ChangeTag> getDetailChange() {
    return detailChange;
  }

  public void setApk(CandidateApk apk) {
    this.apk = apk;
  }

  public void setDetailChange(List<ChangeTag> detailChange) {
    this.detailChange = detailChange;
  }

}

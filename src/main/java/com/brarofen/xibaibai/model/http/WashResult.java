/*
 * Carries the result for one app: the source WashApp, a WashType function, a WashAction
 * suggestion, summary and change texts, and a list of CandidateResult entries. Each entry pairs a
 * CandidateApk with its change tags. Accessors are plain with no checks, so any field, the
 * candidate list included, may be null.
 */
package com.brarofen.xibaibai.model.http;

import java.io.Serializable;
import java.util.List;

public class WashResult implements Serializable {
  private List<CandidateResult> candidateApks;
  private String detailChangeTips;

  private String detailChangeTitle;

  /**
   * The field named function holds a WashType value, and its getter and setter keep that name.
   */
  private WashType function;

  private WashApp sourceApk;

  private WashAction suggestion;

  private String summary;

  public List<CandidateResult> getCandidateApks() {
    return candidateApks;
  }

  public String getDetailChangeTips() {
    return detailChangeTips;
  }

  public String getDetailChangeTitle() {
    return detailChangeTitle;
  }

  public WashType getFunction() {
    return function;
  }

  public WashApp getSourceApk() {
    return sourceApk;
  }

  public WashAction getSuggestion() {
    return suggestion;
  }

  public String getSummary() {
    return summary;
  }

  /**
   * Stores the list by reference, not a copy.
   */
  public void setCandidateApks(List<CandidateResult> candidateApks) {
    this.candidateApks = candidateApks;
  }

  public void setDetailChangeTips(String detailChangeTips) {
    this.detailChangeTips = detailChangeTips;
  }

  public void setDetailChangeTitle(String detailChangeTitle) {
    this.detailChangeTitle = detailChangeTitle;
  }

  public void setFunction(WashType function) {
    this.function = function;
  }

  public void setSourceApk(WashApp sourceApk) {
    this.sourceApk = sourceApk;
  }

  public void setSuggestion(WashAction suggestion) {
    this.suggestion = suggestion;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }
}

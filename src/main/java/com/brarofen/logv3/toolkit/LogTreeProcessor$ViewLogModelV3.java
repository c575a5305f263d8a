package com.brarofen.logv3.toolkit;

import com.brarofen.logv3.model.packages.ExtraPackage;
import com.brarofen.logv3.model.packages.ViewLogPackage;

/**
 * Plain holder pairing the view-log builder with its extra-package builder; both fields are public
 * and mutable and may be replaced after construction.
 */
public class LogTreeProcessor$ViewLogModelV3 {

  public ViewLogPackage.Builder viewLogBuilder;

  public ExtraPackage.Builder extraBuilder;

  public LogTreeProcessor$ViewLogModelV3(ViewLogPackage.Builder viewLogBuilder, ExtraPackage.Builder extraBuilder) {
    this.viewLogBuilder = viewLogBuilder;
    this.extraBuilder = extraBuilder;
  }
}

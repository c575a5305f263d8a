/*
 * Serializable holder of a recommendation's labels, content text and numeric type. It has getters
 * only, and its package-private fields stay null or zero until assigned.
 */
package com.brarofen.entities.app;

import java.io.Serializable;
import java.util.List;

public class RecReasonLiteInfo implements Serializable {
  
  List<String> label;
  String reasonContent;
  int reasonType;
  
  public List<String> getLabel() {
    return label;
  }
  
  public String getReasonContent() {
    return reasonContent;
  }
  
  public int getReasonType() {
    return reasonType;
  }
}

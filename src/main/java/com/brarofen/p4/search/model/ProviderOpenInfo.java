/*
 * Holds how a provider opens a result: provider name, minimum versions and a push-protocol intent.
 */
package com.brarofen.p4.search.model;

import com.brarofen.mvc.BaseModel;
import com.brarofen.push.protocol.PushEntityV1;

import java.io.Serializable;

public class ProviderOpenInfo implements BaseModel, Serializable {

  public int minWdjVersion;
  public int minVersion;
  public String providerName;
  public PushEntityV1.Intent intent;
}

package com.brarofen.p4.push.command;

import android.content.Context;

import com.brarofen.cloud.protocol.ClientInfo;
import com.brarofen.cloud.protocol.ClientType;
import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.NameValue;
import com.squareup.wire.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Tells the command server who this phone is: its udid, channel, model and address.
 */
public final class ConnectCommand {

  /** The transaction ids of the commands this phone sends, one each. */
  static final AtomicInteger TRANSACTIONS = new AtomicInteger();

  private final ClientInfo clientInfo;

  public ConnectCommand(Context context, String udid, String channel, String model, String ip,
      List<NameValue> attributes) {
    List<NameValue> attributeList = new ArrayList<NameValue>();
    attributeList.add(new NameValue.Builder().name("channel").value(channel).build());
    if (attributes != null) {
      attributeList.addAll(attributes);
    }
    clientInfo = new ClientInfo.Builder().id(udid).clientType(ClientType.CT_PHONE).model(model)
        .ip(ip).attribute(attributeList).build();
  }

  public CommandRequest build() {
    KeyValue value = new KeyValue.Builder().key(KEY.KEY_VALUE)
        .value(ByteString.of(clientInfo.toByteArray())).build();
    return new CommandRequest.Builder().type(CommandType.CT_CONNECT)
        .transactionId(TRANSACTIONS.incrementAndGet())
        .parameter(Collections.singletonList(value)).build();
  }
}

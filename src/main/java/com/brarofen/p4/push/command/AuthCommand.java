package com.brarofen.p4.push.command;

import com.brarofen.cloud.protocol.CommandRequest;
import com.brarofen.cloud.protocol.CommandType;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;
import com.squareup.wire.ByteString;

import java.nio.charset.Charset;
import java.util.Collections;

/**
 * Signs the connection in with the account's auth; an empty auth signs it out.
 */
public final class AuthCommand {

  private String auth = "";

  public void setAuth(String auth) {
    this.auth = auth == null ? "" : auth;
  }

  public CommandRequest build() {
    KeyValue value = new KeyValue.Builder().key(KEY.KEY_VALUE)
        .value(ByteString.of(auth.getBytes(Charset.forName("UTF-8")))).build();
    return new CommandRequest.Builder()
        .type(auth.length() == 0 ? CommandType.CT_LOGOUT : CommandType.CT_LOGIN)
        .transactionId(ConnectCommand.TRANSACTIONS.incrementAndGet())
        .parameter(Collections.singletonList(value)).build();
  }
}

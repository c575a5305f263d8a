package com.brarofen.p4.push;

import android.content.Context;

import com.brarofen.base.log.Log;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.KEY;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.push.handler.PushEntityHandler;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelHandler;
import org.jboss.netty.handler.codec.frame.LengthFieldBasedFrameDecoder;
import org.jboss.netty.handler.codec.frame.LengthFieldPrepender;

import java.nio.charset.Charset;

/**
 * The command connection's pipeline: length-prefixed frames of wire messages. Commands go out as
 * CommandRequests; a CommandResponse's values are push messages in JSON for the push handler.
 */
final class ClientPipelineFactory implements ChannelPipelineFactory {

  private static final int MAX_FRAME_LENGTH = 1024 * 1024;

  private final CloudClient.CommandClient client;

  ClientPipelineFactory(CloudClient.CommandClient client, Context context) {
    this.client = client;
  }

  @Override
  public ChannelPipeline getPipeline() {
    return Channels.pipeline(new LengthFieldBasedFrameDecoder(MAX_FRAME_LENGTH, 0, 4, 0, 4),
        new LengthFieldPrepender(4), new CommandHandler(client));
  }

  static final class CommandHandler extends SimpleChannelHandler {

    private final CloudClient.CommandClient client;

    CommandHandler(CloudClient.CommandClient client) {
      this.client = client;
    }

    @Override
    public void channelOpen(ChannelHandlerContext ctx, ChannelStateEvent e) {
      if (client.channelGroup != null) {
        client.channelGroup.add(e.getChannel());
      }
      ctx.sendUpstream(e);
    }

    /** A refused connect is the reconnector's to log and retry; a broken channel closes. */
    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
      e.getChannel().close();
    }

    @Override
    public void writeRequested(ChannelHandlerContext ctx, MessageEvent e) {
      Object message = e.getMessage();
      if (message instanceof Message) {
        Channels.write(ctx, e.getFuture(),
            ChannelBuffers.wrappedBuffer(((Message) message).toByteArray()));
      } else {
        ctx.sendDownstream(e);
      }
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
      ChannelBuffer buffer = (ChannelBuffer) e.getMessage();
      byte[] bytes = new byte[buffer.readableBytes()];
      buffer.readBytes(bytes);
      try {
        CommandResponse response = new Wire().parseFrom(bytes, CommandResponse.class);
        if (response.parameters == null) {
          return;
        }
        for (KeyValue value : response.parameters) {
          if (value.key == KEY.KEY_VALUE && value.value != null) {
            PushEntityHandler.parseAndDispatch(
                new String(value.value.toByteArray(), Charset.forName("UTF-8")));
            client.pushStore.setLastReceivedTime(System.currentTimeMillis());
          }
        }
      } catch (Exception ex) {
        Log.w("CLOUD_CLIENT", "Bad command response: " + ex);
      }
    }
  }
}

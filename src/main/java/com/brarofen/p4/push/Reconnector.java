package com.brarofen.p4.push;

import com.brarofen.base.config.GlobalConfig;
import com.brarofen.base.log.Log;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;

/**
 * Keeps one connection to the command server open: it connects, waits for the channel to close,
 * and connects again after a pause, switching to the backup address after a failure, until it is
 * stopped.
 */
final class Reconnector {

  static final long RETRY_DELAY_MILLIS = 30 * 1000;

  private final ClientBootstrap bootstrap;
  private final InetSocketAddress[] addresses;
  private final AtomicBoolean running = new AtomicBoolean(false);
  private volatile Channel channel;
  private Thread thread;

  Reconnector(ClientBootstrap bootstrap, String host, int port, String backupHost, int backupPort) {
    this.bootstrap = bootstrap;
    addresses = new InetSocketAddress[] {InetSocketAddress.createUnresolved(host, port),
        InetSocketAddress.createUnresolved(backupHost, backupPort)};
  }

  AtomicBoolean getRunning() {
    return running;
  }

  Channel getChannel() {
    return channel;
  }

  synchronized void start() {
    if (running.compareAndSet(false, true)) {
      thread = new Thread(new Runnable() {
        @Override
        public void run() {
          connectLoop();
        }
      }, "cloud-reconnector");
      thread.start();
    }
  }

  synchronized void stop() {
    running.set(false);
    if (thread != null) {
      thread.interrupt();
      thread = null;
    }
    Channel current = channel;
    if (current != null) {
      current.close();
    }
  }

  void connectLoop() {
    int index = 0;
    while (running.get()) {
      InetSocketAddress unresolved = addresses[index];
      // the stand-in server's setting points the command connection at this machine
      String server = GlobalConfig.getServer();
      InetSocketAddress address = new InetSocketAddress(
          server == null ? unresolved.getHostString() : URI.create(server).getHost(),
          unresolved.getPort());
      ChannelFuture future = bootstrap.connect(address).awaitUninterruptibly();
      if (future.isSuccess()) {
        channel = future.getChannel();
        channel.getCloseFuture().awaitUninterruptibly();
        channel = null;
      } else {
        Log.d("CLOUD_CLIENT", "Connect to " + address + " failed: " + future.getCause());
        index = (index + 1) % addresses.length;
      }
      try {
        Thread.sleep(RETRY_DELAY_MILLIS);
      } catch (InterruptedException e) {
        return;
      }
    }
  }
}

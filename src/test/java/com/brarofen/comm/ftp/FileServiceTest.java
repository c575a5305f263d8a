package com.brarofen.comm.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The file service, started with a user and ports, serves FTP on that port until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileServiceTest {

  @Test
  public void startedServiceAcceptsTheConfiguredUser() throws Exception {
    int port;
    int passivePort;
    try (ServerSocket free = new ServerSocket(0); ServerSocket free2 = new ServerSocket(0)) {
      port = free.getLocalPort();
      passivePort = free2.getLocalPort();
    }
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileService.class)
        .putExtra(FtpConstants.EXTRA_USERNAME, "pc")
        .putExtra(FtpConstants.EXTRA_PASSWORD, "1234")
        .putExtra(FtpConstants.EXTRA_PORT, port)
        .putExtra(FtpConstants.EXTRA_PASSIVE_PORT, passivePort);
    ServiceController<FileService> controller =
        Robolectric.buildService(FileService.class, intent).create().startCommand(0, 1);

    Socket client = null;
    for (int i = 0; i < 100 && client == null; i++) {
      try {
        client = new Socket("127.0.0.1", port);
      } catch (java.io.IOException notYet) {
        Thread.sleep(50);
      }
    }
    BufferedReader replies =
        new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
    Writer commands = new OutputStreamWriter(client.getOutputStream(), "UTF-8");
    assertTrue(replies.readLine().startsWith("220"));
    assertTrue(FileService.isServerRunning());
    commands.write("USER pc\r\nPASS 1234\r\n");
    commands.flush();
    replies.readLine();
    assertEquals("230 Logged in", replies.readLine());
    client.close();
    controller.destroy();
  }
}

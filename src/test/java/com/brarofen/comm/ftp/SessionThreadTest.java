package com.brarofen.comm.ftp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The file service's FTP sessions: sign-in with the configured user, files fetched over a
 * passive data connection, and nothing outside the root folder.
 */
public class SessionThreadTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private ServerSocket listener;
  private Socket client;
  private BufferedReader replies;
  private Writer commands;

  @Before
  public void setUp() throws Exception {
    File root = folder.newFolder("root");
    Files.write(new File(root, "hello.txt").toPath(), "hello ftp".getBytes(StandardCharsets.UTF_8));
    folder.newFile("secret.txt");
    ContextHolder.setRootDirectory(root);
    FileService.username = "pc";
    FileService.password = "1234";
    FileService.passivePort = 0;

    listener = new ServerSocket(0);
    client = new Socket("127.0.0.1", listener.getLocalPort());
    new SessionThread(listener.accept()).start();
    replies = new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8"));
    commands = new OutputStreamWriter(client.getOutputStream(), "UTF-8");
    assertTrue(replies.readLine().startsWith("220"));
  }

  @After
  public void tearDown() throws Exception {
    client.close();
    listener.close();
  }

  private String send(String command) throws Exception {
    commands.write(command + "\r\n");
    commands.flush();
    return replies.readLine();
  }

  private Socket passive() throws Exception {
    Matcher m = Pattern.compile("\\((\\d+),(\\d+),(\\d+),(\\d+),(\\d+),(\\d+)\\)")
        .matcher(send("PASV"));
    assertTrue(m.find());
    return new Socket("127.0.0.1",
        Integer.parseInt(m.group(5)) * 256 + Integer.parseInt(m.group(6)));
  }

  @Test
  public void signedInUserFetchesFilesOnlyUnderTheRoot() throws Exception {
    assertTrue(send("LIST").startsWith("530"));
    send("USER pc");
    assertTrue(send("PASS wrong").startsWith("530"));
    send("USER pc");
    assertTrue(send("PASS 1234").startsWith("230"));

    assertEquals("257 \"/\"", send("PWD"));
    Socket data = passive();
    assertTrue(send("RETR hello.txt").startsWith("150"));
    InputStream stream = data.getInputStream();
    assertEquals("hello ftp", new String(stream.readAllBytes(), StandardCharsets.UTF_8));
    data.close();
    assertTrue(replies.readLine().startsWith("226"));

    assertTrue(send("RETR ../secret.txt").startsWith("550"));
    assertTrue(send("CWD ..").startsWith("550"));
    assertTrue(send("QUIT").startsWith("221"));
  }

  @Test
  public void aBadPortIsRefusedAndTheSessionGoesOn() throws Exception {
    send("USER pc");
    assertTrue(send("PASS 1234").startsWith("230"));
    assertTrue(send("PORT 127,0,0,1,x,1").startsWith("501"));
    assertTrue(send("NOOP").startsWith("200"));
  }
}

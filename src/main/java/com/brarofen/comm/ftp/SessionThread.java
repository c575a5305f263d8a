package com.brarofen.comm.ftp;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One FTP session on a control connection: sign-in with the service's user name and password
 * (anyone when none is set), then browsing and moving files under the root folder. Data goes over
 * passive connections on the service's passive port (PASV) or to the client's port (PORT).
 */
final class SessionThread extends Thread {

  private final Socket controlSocket;
  private BufferedReader in;
  private Writer out;
  private volatile boolean quit;
  private boolean userGiven;
  private boolean loggedIn;
  private String userName;
  private File workingDirectory;
  private File renameFrom;
  private ServerSocket passiveSocket;
  private InetSocketAddress activeAddress;
  private boolean binary = true;

  SessionThread(Socket controlSocket) {
    super("ftp-session");
    this.controlSocket = controlSocket;
  }

  private static File root() {
    return ContextHolder.getRootDirectory();
  }

  @Override
  public void run() {
    try {
      controlSocket.setSoTimeout(FileService.idleTimeout * 1000);
      in = new BufferedReader(new InputStreamReader(controlSocket.getInputStream(),
          FileService.getEncoding()));
      out = new OutputStreamWriter(controlSocket.getOutputStream(), FileService.getEncoding());
      workingDirectory = root();
      reply("220 Ready");
      String line;
      while (!quit && (line = in.readLine()) != null) {
        handle(line);
      }
    } catch (SocketTimeoutException e) {
      // idle too long
    } catch (IOException e) {
      // the client went away
    } finally {
      close();
    }
  }

  private void reply(String line) throws IOException {
    out.write(line + "\r\n");
    out.flush();
  }

  void handle(String line) throws IOException {
    int space = line.indexOf(' ');
    String command = (space < 0 ? line : line.substring(0, space)).toUpperCase(Locale.US);
    String argument = space < 0 ? "" : line.substring(space + 1).trim();
    if (command.equals("USER")) {
      userName = argument;
      userGiven = true;
      loggedIn = false;
      reply("331 Password required");
      return;
    }
    if (command.equals("PASS")) {
      if (!userGiven) {
        reply("503 Login with USER first");
      } else if (TextUtils.isEmpty(FileService.getUsername())
          || (FileService.getUsername().equals(userName)
              && TextUtils.equals(FileService.getPassword(), argument))) {
        loggedIn = true;
        reply("230 Logged in");
      } else {
        reply("530 Login incorrect");
      }
      return;
    }
    if (command.equals("QUIT")) {
      reply("221 Goodbye");
      quit = true;
      return;
    }
    if (command.equals("NOOP")) {
      reply("200 OK");
      return;
    }
    if (command.equals("SYST")) {
      reply("215 UNIX Type: L8");
      return;
    }
    if (!loggedIn) {
      reply("530 Not logged in");
      return;
    }
    if (command.equals("PWD") || command.equals("XPWD")) {
      reply("257 \"" + virtualPath(workingDirectory) + "\"");
    } else if (command.equals("CWD") || command.equals("CDUP")) {
      File target = resolve(command.equals("CDUP") ? ".." : argument);
      if (target != null && target.isDirectory()) {
        workingDirectory = target;
        reply("250 Directory changed");
      } else {
        reply("550 No such directory");
      }
    } else if (command.equals("TYPE")) {
      binary = !argument.toUpperCase(Locale.US).startsWith("A");
      reply("200 Type set");
    } else if (command.equals("MODE") || command.equals("STRU")) {
      reply(argument.equalsIgnoreCase("S") || argument.equalsIgnoreCase("F")
          ? "200 OK" : "504 Not supported");
    } else if (command.equals("PASV")) {
      openPassive();
    } else if (command.equals("PORT")) {
      String[] parts = argument.split(",");
      if (parts.length != 6) {
        reply("501 Bad PORT");
        return;
      }
      closePassive();
      try {
        int port = Integer.parseInt(parts[4].trim()) * 256 + Integer.parseInt(parts[5].trim());
        activeAddress = new InetSocketAddress(controlSocket.getInetAddress(), port);
      } catch (IllegalArgumentException e) {
        reply("501 Bad PORT");
        return;
      }
      reply("200 PORT OK");
    } else if (command.equals("LIST") || command.equals("NLST")) {
      File target = argument.startsWith("-") || argument.length() == 0 ? workingDirectory
          : resolve(argument);
      if (target == null || !target.exists()) {
        reply("550 No such file or directory");
        return;
      }
      StringBuilder listing = new StringBuilder();
      File[] files = target.isDirectory() ? target.listFiles() : new File[] {target};
      if (files != null) {
        for (File file : files) {
          listing.append(command.equals("NLST") ? file.getName() : listLine(file)).append("\r\n");
        }
      }
      sendData(listing.toString().getBytes(FileService.getEncoding()));
    } else if (command.equals("RETR")) {
      File file = resolve(argument);
      if (file == null || !file.isFile()) {
        reply("550 No such file");
        return;
      }
      sendFile(file);
    } else if (command.equals("STOR")) {
      File file = resolve(argument);
      if (file == null || file.isDirectory()) {
        reply("550 Cannot store there");
        return;
      }
      receiveFile(file);
    } else if (command.equals("SIZE")) {
      File file = resolve(argument);
      reply(file != null && file.isFile() ? "213 " + file.length() : "550 No such file");
    } else if (command.equals("DELE")) {
      File file = resolve(argument);
      reply(file != null && file.isFile() && file.delete() ? "250 Deleted" : "550 Not deleted");
    } else if (command.equals("MKD") || command.equals("XMKD")) {
      File dir = resolve(argument);
      reply(dir != null && dir.mkdir() ? "257 \"" + virtualPath(dir) + "\" created"
          : "550 Not created");
    } else if (command.equals("RMD") || command.equals("XRMD")) {
      File dir = resolve(argument);
      reply(dir != null && dir.isDirectory() && dir.delete() ? "250 Removed" : "550 Not removed");
    } else if (command.equals("RNFR")) {
      renameFrom = resolve(argument);
      reply(renameFrom != null && renameFrom.exists() ? "350 Ready for RNTO"
          : "550 No such file");
    } else if (command.equals("RNTO")) {
      File to = resolve(argument);
      boolean renamed = renameFrom != null && to != null && renameFrom.renameTo(to);
      renameFrom = null;
      reply(renamed ? "250 Renamed" : "550 Not renamed");
    } else {
      reply("502 Command not implemented");
    }
  }

  /**
   * The file the client names, relative to the working folder or to the root; null when it would
   * leave the root.
   */
  File resolve(String path) throws IOException {
    File base = path.startsWith("/") ? root() : workingDirectory;
    File file = new File(base, path.startsWith("/") ? path.substring(1) : path).getCanonicalFile();
    String rootPath = root().getCanonicalPath();
    String filePath = file.getPath();
    if (filePath.equals(rootPath)
        || filePath.startsWith(rootPath.endsWith(File.separator) ? rootPath
            : rootPath + File.separator)) {
      return file;
    }
    return null;
  }

  private String virtualPath(File file) throws IOException {
    String rootPath = root().getCanonicalPath();
    String path = file.getCanonicalPath().substring(rootPath.length());
    if (!path.startsWith("/")) {
      path = "/" + path;
    }
    return path;
  }

  private static String listLine(File file) {
    String date = new SimpleDateFormat("MMM dd HH:mm", Locale.US)
        .format(new Date(file.lastModified()));
    return (file.isDirectory() ? "drwxr-xr-x" : "-rw-r--r--") + " 1 owner group "
        + file.length() + " " + date + " " + file.getName();
  }

  private void openPassive() throws IOException {
    closePassive();
    activeAddress = null;
    passiveSocket = new ServerSocket();
    passiveSocket.setReuseAddress(true);
    passiveSocket.setSoTimeout(30000);
    passiveSocket.bind(new InetSocketAddress(FileService.getPassivePort()));
    byte[] address = controlSocket.getLocalAddress().getAddress();
    int port = passiveSocket.getLocalPort();
    reply("227 Entering Passive Mode (" + (address[0] & 0xff) + "," + (address[1] & 0xff) + ","
        + (address[2] & 0xff) + "," + (address[3] & 0xff) + "," + (port >> 8) + ","
        + (port & 0xff) + ")");
  }

  private void closePassive() {
    if (passiveSocket != null) {
      try {
        passiveSocket.close();
      } catch (IOException ignore) {
      }
      passiveSocket = null;
    }
  }

  private Socket openData() throws IOException {
    if (passiveSocket != null) {
      try {
        return passiveSocket.accept();
      } finally {
        closePassive();
      }
    }
    if (activeAddress != null) {
      Socket socket = new Socket();
      socket.connect(activeAddress, 30000);
      return socket;
    }
    return null;
  }

  private void sendData(byte[] data) throws IOException {
    Socket data0 = openData();
    if (data0 == null) {
      reply("425 Use PASV or PORT first");
      return;
    }
    reply("150 Opening data connection");
    try {
      OutputStream stream = data0.getOutputStream();
      stream.write(data);
      stream.flush();
    } finally {
      data0.close();
    }
    reply("226 Transfer complete");
  }

  private void sendFile(File file) throws IOException {
    Socket data = openData();
    if (data == null) {
      reply("425 Use PASV or PORT first");
      return;
    }
    reply("150 Opening " + (binary ? "BINARY" : "ASCII") + " data connection");
    InputStream source = new FileInputStream(file);
    try {
      copy(source, data.getOutputStream());
    } finally {
      source.close();
      data.close();
    }
    reply("226 Transfer complete");
  }

  private void receiveFile(File file) throws IOException {
    Socket data = openData();
    if (data == null) {
      reply("425 Use PASV or PORT first");
      return;
    }
    reply("150 Ready to receive");
    OutputStream target = new FileOutputStream(file);
    try {
      copy(data.getInputStream(), target);
    } finally {
      target.close();
      data.close();
    }
    reply("226 Transfer complete");
  }

  private static void copy(InputStream from, OutputStream to) throws IOException {
    byte[] buffer = new byte[8192];
    int read;
    while ((read = from.read(buffer)) != -1) {
      to.write(buffer, 0, read);
    }
    to.flush();
  }

  void quit() {
    quit = true;
  }

  void close() {
    closePassive();
    try {
      controlSocket.close();
    } catch (IOException ignore) {
    }
  }
}

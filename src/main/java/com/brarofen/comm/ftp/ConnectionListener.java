package com.brarofen.comm.ftp;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Accepts FTP control connections and starts a session for each.
 */
final class ConnectionListener extends Thread {

  private final ServerSocket serverSocket;
  private final FileService service;

  ConnectionListener(ServerSocket serverSocket, FileService service) {
    super("ftp-listener");
    this.serverSocket = serverSocket;
    this.service = service;
  }

  @Override
  public void run() {
    try {
      while (!isInterrupted()) {
        Socket socket = serverSocket.accept();
        SessionThread session = new SessionThread(socket);
        service.addSession(session);
        session.start();
      }
    } catch (IOException e) {
      // the server socket timed out or was closed: FileService starts a new listener if it runs on
    }
  }

  void stopListening() {
    interrupt();
  }
}

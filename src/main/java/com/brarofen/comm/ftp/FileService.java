package com.brarofen.comm.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.brarofen.base.utils.AutoReleaseWifiLock;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public class FileService extends Service
  implements Runnable
{
  protected static String encoding = "UTF-8";
  protected static int ftpPort = 1899;
  protected static int idleTimeout = FtpConstants.DEFAULT_IDLE_TIMEOUT;
  protected static List<String> ipBlacklist = new ArrayList();
  protected static List<String> ipWhitelist = new ArrayList();
  protected static int passivePort = 11899;
  protected static String password;
  private static SharedPreferences preferences = null;
  protected static Thread serverThread = null;
  protected static boolean serverEnabled;
  protected static boolean debugMode;
  protected static String username;
  protected ServerSocket serverSocket;
  private List<SessionThread> sessionThreads = new ArrayList();
  protected boolean stopRequested = false;
  private AutoReleaseWifiLock wifiLock;
  private ConnectionListener listener = null;

  public FileService()
  {
  }

  public static void reset()
  {
  }

  public static int getPassivePort()
  {
    return passivePort;
  }

  public static String getUsername()
  {
    return username;
  }

  public static String getPassword()
  {
    return password;
  }

  public static String getEncoding()
  {
    return encoding;
  }

  /**
   * Whether the server thread is up, that is a computer can reach the phone's files.
   */
  public static boolean isServerRunning()
  {
    return serverThread != null;
  }

  private void releaseWifiLock()
  {
    if (this.wifiLock != null)
    {
      this.wifiLock.release();
      this.wifiLock = null;
    }
  }

  private void stopSessions()
  {
    new StringBuilder("Terminating ").append(this.sessionThreads.size()).append(" session thread(s)");
    synchronized (this)
    {
      for (SessionThread session : this.sessionThreads)
      {
        if (session != null)
        {
          session.quit();
          session.close();
        }
      }
    }
  }

  private void stopServer()
  {
    Context context = getApplicationContext();
    context.stopService(new Intent(context, FileService.class));
    releaseWifiLock();
  }

  public final void addSession(SessionThread newSession)
  {
    synchronized (this)
    {
      // Drop sessions whose threads have already finished
      List<SessionThread> finishedSessions = new ArrayList();
      for (SessionThread session : this.sessionThreads)
      {
        if (!session.isAlive())
        {
          try
          {
            session.join();
            finishedSessions.add(session);
            session.close();
          }
          catch (InterruptedException e)
          {
          }
        }
      }
      for (SessionThread finished : finishedSessions)
        this.sessionThreads.remove(finished);
      this.sessionThreads.add(newSession);
    }
  }

  @Override
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  @Override
  public void onCreate()
  {
    if (ContextHolder.getContext() == null)
    {
      Context context = getApplicationContext();
      if (context != null)
        ContextHolder.setContext(context);
    }
  }

  @Override
  public void onDestroy()
  {
    this.stopRequested = true;
    if (serverThread == null)
      return;
    serverThread.interrupt();
    try
    {
      serverThread.join(10000L);
    }
    catch (InterruptedException e)
    {
    }
    if (!serverThread.isAlive())
      serverThread = null;
    try
    {
      if (this.serverSocket != null)
        this.serverSocket.close();
    }
    catch (IOException e)
    {
    }
    releaseWifiLock();
  }

  @Override
  public void onStart(Intent intent, int startId)
  {
    super.onStart(intent, startId);
    if (intent != null)
    {
      String newUsername = intent.getStringExtra(FtpConstants.EXTRA_USERNAME);
      if (!TextUtils.isEmpty(newUsername))
      {
        String newPassword = intent.getStringExtra(FtpConstants.EXTRA_PASSWORD);
        int newFtpPort = intent.getIntExtra(FtpConstants.EXTRA_PORT, 0);
        int newPassivePort = intent.getIntExtra(FtpConstants.EXTRA_PASSIVE_PORT, 0);
        int newIdleTimeout = intent.getIntExtra(FtpConstants.EXTRA_IDLE_TIMEOUT, FtpConstants.DEFAULT_IDLE_TIMEOUT);
        if ((newFtpPort == 0) || (newPassivePort == 0))
          return;
        String newEncoding = intent.getStringExtra(FtpConstants.EXTRA_ENCODING);
        if (newEncoding == null)
          newEncoding = "UTF-8";
        username = newUsername;
        password = newPassword;
        ftpPort = newFtpPort;
        passivePort = newPassivePort;
        idleTimeout = newIdleTimeout;
        encoding = newEncoding;
      }
      this.stopRequested = false;
      // Wait up to ten seconds for a previous server thread to exit
      for (int secondsLeft = 10; serverThread != null; secondsLeft--)
      {
        if (secondsLeft <= 0)
          return;
        try
        {
          Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
        }
      }
      serverThread = new Thread(this);
      serverThread.start();
    }
  }

  @Override
  public void run()
  {
    boolean rootReady = true;
    preferences = getSharedPreferences("SwiFTP", FtpConstants.PREFERENCES_MODE);
    serverEnabled = true;
    debugMode = false;
    File root = new File("/");
    if (root.isDirectory())
      ContextHolder.setRootDirectory(root);
    else
      rootReady = false;
    if (!rootReady)
    {
      stopServer();
      return;
    }
    if (serverEnabled)
    {
      try
      {
        this.serverSocket = new ServerSocket();
        this.serverSocket.setReuseAddress(true);
        this.serverSocket.setSoTimeout(300000);
        this.serverSocket.bind(new InetSocketAddress(ftpPort));
      }
      catch (IOException e)
      {
        stopServer();
        return;
      }
    }
    releaseWifiLock();
    this.wifiLock = new AutoReleaseWifiLock();
    this.wifiLock.acquire();
    while (!this.stopRequested)
    {
      if (serverEnabled)
      {
        if ((this.listener != null) && (!this.listener.isAlive()))
        {
          try
          {
            this.listener.join();
          }
          catch (InterruptedException e)
          {
          }
          this.listener = null;
        }
        if (this.listener == null)
        {
          this.listener = new ConnectionListener(this.serverSocket, this);
          this.listener.start();
        }
      }
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
      }
    }
    stopSessions();
    if (this.listener != null)
    {
      this.listener.interrupt();
      this.listener.stopListening();
      this.listener = null;
    }
    this.stopRequested = false;
    releaseWifiLock();
  }
}

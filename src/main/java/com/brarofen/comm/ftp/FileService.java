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
      for (SessionThread localSessionThread : this.sessionThreads)
      {
        if (localSessionThread != null)
        {
          localSessionThread.quit();
          localSessionThread.close();
        }
      }
    }
  }

  private void stopServer()
  {
    Context localContext = getApplicationContext();
    localContext.stopService(new Intent(localContext, FileService.class));
    releaseWifiLock();
  }

  public final void addSession(SessionThread paramSessionThread)
  {
    synchronized (this)
    {
      // Drop sessions whose threads have already finished
      List<SessionThread> localArrayList = new ArrayList();
      for (SessionThread localSessionThread : this.sessionThreads)
      {
        if (!localSessionThread.isAlive())
        {
          try
          {
            localSessionThread.join();
            localArrayList.add(localSessionThread);
            localSessionThread.close();
          }
          catch (InterruptedException localInterruptedException)
          {
          }
        }
      }
      for (SessionThread localSessionThread2 : localArrayList)
        this.sessionThreads.remove(localSessionThread2);
      this.sessionThreads.add(paramSessionThread);
    }
  }

  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return null;
  }

  @Override
  public void onCreate()
  {
    if (ContextHolder.getContext() == null)
    {
      Context localContext = getApplicationContext();
      if (localContext != null)
        ContextHolder.setContext(localContext);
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
    catch (InterruptedException localInterruptedException)
    {
    }
    if (!serverThread.isAlive())
      serverThread = null;
    try
    {
      if (this.serverSocket != null)
        this.serverSocket.close();
    }
    catch (IOException localIOException)
    {
    }
    releaseWifiLock();
  }

  @Override
  public void onStart(Intent paramIntent, int paramInt)
  {
    super.onStart(paramIntent, paramInt);
    if (paramIntent != null)
    {
      String str1 = paramIntent.getStringExtra(FtpConstants.EXTRA_USERNAME);
      if (!TextUtils.isEmpty(str1))
      {
        String str2 = paramIntent.getStringExtra(FtpConstants.EXTRA_PASSWORD);
        int i = paramIntent.getIntExtra(FtpConstants.EXTRA_PORT, 0);
        int j = paramIntent.getIntExtra(FtpConstants.EXTRA_PASSIVE_PORT, 0);
        int k = paramIntent.getIntExtra(FtpConstants.EXTRA_IDLE_TIMEOUT, FtpConstants.DEFAULT_IDLE_TIMEOUT);
        if ((i == 0) || (j == 0))
          return;
        String str3 = paramIntent.getStringExtra(FtpConstants.EXTRA_ENCODING);
        if (str3 == null)
          str3 = "UTF-8";
        username = str1;
        password = str2;
        ftpPort = i;
        passivePort = j;
        idleTimeout = k;
        encoding = str3;
      }
      this.stopRequested = false;
      // Wait up to ten seconds for a previous server thread to exit
      for (int m = 10; serverThread != null; m--)
      {
        if (m <= 0)
          return;
        try
        {
          Thread.sleep(1000L);
        }
        catch (InterruptedException localInterruptedException)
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
    File localFile = new File("/");
    if (localFile.isDirectory())
      ContextHolder.setRootDirectory(localFile);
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
      catch (IOException localIOException)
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
          catch (InterruptedException localInterruptedException2)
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
      catch (InterruptedException localInterruptedException1)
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

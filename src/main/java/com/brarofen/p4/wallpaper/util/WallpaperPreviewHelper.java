package com.brarofen.p4.wallpaper.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvilin.R;
import com.brarofen.base.config.GlobalConfig;
import com.brarofen.p4.wallpaper.model.Wallpaper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What the preview does with a wallpaper: names its source, shares it, saves its image and sets
 * it as the device's wallpaper. The image is fetched off the main thread; a toast tells the end,
 * and the wallpaper's provider app may then be offered.
 */
public class WallpaperPreviewHelper {

  private final Context context;

  public WallpaperPreviewHelper(Context context) {
    this.context = context;
  }

  /** The site the wallpaper comes from, else its first provider, else nothing. */
  public static String getSource(Wallpaper wallpaper) {
    if (!TextUtils.isEmpty(wallpaper.source)) {
      return wallpaper.source;
    }
    if (wallpaper.providerNames != null && !wallpaper.providerNames.isEmpty()) {
      return wallpaper.providerNames.get(0);
    }
    return "";
  }

  /** The full image's address: the download url, else the shown image. */
  static String getImageUrl(Wallpaper wallpaper) {
    return TextUtils.isEmpty(wallpaper.downloadUrl) ? wallpaper.image : wallpaper.downloadUrl;
  }

  public void share(Wallpaper wallpaper) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, wallpaper.title);
    intent.putExtra(Intent.EXTRA_TEXT, getImageUrl(wallpaper));
    Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(chooser);
  }

  /** Saves the image under the pictures folder, as wallpaper_<id>.jpg. */
  public void download(final Wallpaper wallpaper) {
    new ImageTask(wallpaper, R.string.wallpaper_saved, WallpaperProviderUtil.PromoteScene.DOWNLOAD) {
      @Override
      protected void use(byte[] image) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!folder.isDirectory() && !folder.mkdirs()) {
          throw new IOException("no folder " + folder);
        }
        OutputStream out = new FileOutputStream(new File(folder, "wallpaper_" + wallpaper.id + ".jpg"));
        try {
          out.write(image);
        } finally {
          out.close();
        }
      }
    }.execute();
  }

  public void setAsWallpaper(Wallpaper wallpaper) {
    new ImageTask(wallpaper, R.string.wallpaper_set_done, WallpaperProviderUtil.PromoteScene.SET) {
      @Override
      protected void use(byte[] image) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
          throw new IOException("not an image");
        }
        WallpaperManager.getInstance(context).setBitmap(bitmap);
      }
    }.execute();
  }

  static byte[] fetch(String url) throws IOException {
    HttpURLConnection connection =
        (HttpURLConnection) new URL(GlobalConfig.resolveUrl(url)).openConnection();
    try {
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int read; (read = in.read(buffer)) > 0; ) {
        bytes.write(buffer, 0, read);
      }
      return bytes.toByteArray();
    } finally {
      connection.disconnect();
    }
  }

  /** Fetches the wallpaper's image, uses it off the main thread, then tells how it went. */
  private abstract class ImageTask extends AsyncTask<Void, Void, Boolean> {
    private final Wallpaper wallpaper;
    private final int doneMessage;
    private final WallpaperProviderUtil.PromoteScene scene;

    ImageTask(Wallpaper wallpaper, int doneMessage, WallpaperProviderUtil.PromoteScene scene) {
      this.wallpaper = wallpaper;
      this.doneMessage = doneMessage;
      this.scene = scene;
    }

    protected abstract void use(byte[] image) throws IOException;

    @Override
    protected Boolean doInBackground(Void... params) {
      try {
        use(fetch(getImageUrl(wallpaper)));
        return true;
      } catch (IOException e) {
        return false;
      }
    }

    @Override
    protected void onPostExecute(Boolean done) {
      Toast.makeText(context, done ? doneMessage : R.string.wallpaper_failed, Toast.LENGTH_SHORT)
          .show();
      if (done) {
        WallpaperProviderUtil.showWallpaperPromote(context, scene, wallpaper);
      }
    }
  }
}

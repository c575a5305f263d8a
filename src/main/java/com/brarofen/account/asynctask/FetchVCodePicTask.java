/*
 * Downloads the captcha image on a background thread, then puts it on the given ImageView on the
 * main thread, but only if a bitmap came back and the view still exists.
 */
package com.brarofen.account.asynctask;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.brarofen.account.core.AccountCore;

import java.lang.ref.WeakReference;

public class FetchVCodePicTask extends AsyncTask<Void, Integer, Bitmap> {

  /**
   * A weak reference, so a running task does not keep the view alive.
   */
  private final WeakReference<ImageView> mImageViewReference;

  public FetchVCodePicTask(ImageView imageView) {
    this.mImageViewReference = new WeakReference<ImageView> (imageView);
  }

  @Override
  protected Bitmap doInBackground(Void... voids) {
    // Runs off the main thread and makes a new AccountCore on each run.
    return new AccountCore().fetchCaptcha();
  }

  @Override
  protected void onProgressUpdate(Integer... values) {

  }

  @Override
  protected void onPostExecute(Bitmap bitmap) {
    // A null bitmap leaves the current image as it is.
    if(bitmap != null) {
      final ImageView imageView = mImageViewReference.get();
      if(imageView!=null) {
        imageView.setImageBitmap(bitmap);
      }
    }
  }
}

/*
 * Loads one image requested by ImageLoaderImpl.display, then applies it to every waiting view
 * tagged with the same url. doInBackground fills either drawable or bitmap, and onPostExecute
 * reads them. onPostExecute clears the url from the loader's pending set, keeps the result through
 * a weak BitmapRef and updates the matching views in the loader's view list. When neither field
 * was loaded, those views get the placeholder.
 */
package com.ixvilin.image;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.Logger;
import com.ixvilin.utils.ViewUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ListIterator;

class BitmapLoadTask extends BackgroundTask<Void> {
    private Drawable drawable = null;
    private Bitmap bitmap = null;
    private final String url;
    final ImageLoaderImpl loader;
    private final int placeholderRes;
    
    public BitmapLoadTask(ImageLoaderImpl loader, String url, int placeholderRes) {
        this.loader = loader;
        this.url = url;
        this.placeholderRes = placeholderRes;
    }
    
    @Override
    protected void doInBackground() {
        if (url.startsWith("icon://")) {
            String packageName = url.substring(7);
            PackageManager pm = IxviLinApplication.getInstance().getPackageManager();
            try {
                drawable = pm.getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {/* ignored */}
        } else {
            try {
                // loadBitmap declares no IOException; this keeps the handler below valid
                if (false) {
                    throw (IOException) null;
                }
                bitmap = loader.loadBitmap(url, false);
            } catch (IOException e) {
                Logger.error("download bitmap failed", e);
            }
        }
    }
    
    @Override
    protected void onPostExecute() {
        // Removing the key first lets a later display call start a fresh load for this url.
        loader.pendingKeys.remove(url);
        // save image ref for future use
        if (drawable != null) {
            loader.bitmapRefs.add(new BitmapRef(loader, drawable, url));
        } else if (bitmap != null) {
            loader.bitmapRefs.add(new BitmapRef(loader, bitmap, url));
        }
        
        loader.purgeRefs();
        // apply bitmap to image view
        ListIterator<WeakReference<ImageView>> iterator = loader.viewRefs.listIterator();
        while (iterator.hasNext()) {
            ImageView imageView = iterator.next().get();
            if (imageView == null) {
                iterator.remove();
                continue;
            }
            
            // A view retagged with another url since this request began is skipped and stays in
            // the list for its own task.
            if (url.equals(ViewUtils.getTagAs(imageView, R.id.tag_string, String.class))) {
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                } else if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(placeholderRes);
                }
                // Each view served here leaves the list, so it is not updated again.
                iterator.remove();
            }
        }
    }
}

/*
 * Reads total and free storage on a background thread, then fills a notification builder kept in a
 * static field of ShortcutReminder. The title shows the free size and the text shows the total
 * size. The icon is a colored circle showing the used percentage, and tapping the notification
 * sends both figures to WatchDogService. doInBackground must run before onPostExecute, because the
 * second step reads the two fields set by the first. The notification is posted under an id taken
 * from ShortcutReminder's class name, so each run replaces the previous one instead of adding
 * another.
 */
package com.ixvilin.app.background;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.NotificationManagerCompat;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.app.WatchDogService;
import com.ixvilin.app.ui.NotificationHelper;
import com.ixvilin.logging.PageShowEvent;
import com.ixvilin.utils.BackgroundTask;
import com.ixvilin.utils.SizeFormatter;
import com.ixvilin.utils.StorageUtils;
import com.brarofen.logv3.model.packages.ShowEvent;
import com.brarofen.logv3.model.packages.ViewLogPackage;

final class StorageNotifier extends BackgroundTask<Void> {
    // Total storage (in bytes)
    long totalBytes;
    // Available storage (in bytes)
    long freeBytes;

    @Override
    protected void doInBackground() {
        // Index 0 is read as the total and index 1 as the free amount, matching the field
        // comments.
        long[] bytes = StorageUtils.getStorageSizes();
        totalBytes = bytes[0];
        freeBytes = bytes[1];
    }

    @Override
    protected void onPostExecute() {
        // notification builder
        if (ShortcutReminder.notificationBuilder == null) {
            ShortcutReminder.notificationBuilder = new NotificationHelper(IxviLinApplication.getInstance(), true);
            ShortcutReminder.notificationBuilder.setProgressVisible(true);
        }
        // update title
        String title = IxviLinApplication.getString2(R.string.notification_title_storage,
                SizeFormatter.formatSize(freeBytes));
        ShortcutReminder.notificationBuilder.setTitle(title);
        // description
        ShortcutReminder.notificationBuilder.setContentText(IxviLinApplication.getString2(
                R.string.notification_store_mem_fmt,
                SizeFormatter.formatSize(totalBytes)));
        // large bitmap
        float density = IxviLinApplication.getInstance().getResources().getDisplayMetrics().density;
        // The icon side is 40dp converted to pixels with rounding; at density 2.0 it is 80 px and
        // the radius is 40.
        int width = (int) (40.0F * density + 0.5F);
        int radius = width / 2;
        Bitmap bitmap = Bitmap.createBitmap(width,
                width, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(16 * density);
        // The color is chosen by free share: above 20% uses green, above 5% up to 20% uses
        // high_light, and anything lower uses normal. With a 100 GB total and 12 GB free, 12 is
        // above 5 but not above 20, so the circle is high_light.
        if (freeBytes > 20 * totalBytes / 100) {
            paint.setColor(IxviLinApplication.getInstance().getResources().getColor(R.color.green));
        } else if (freeBytes > 5 * totalBytes / 100) {
            paint.setColor(IxviLinApplication.getInstance().getResources().getColor(R.color.high_light));
        } else {
            paint.setColor(IxviLinApplication.getInstance().getResources().getColor(R.color.normal));
        }
        Canvas canvas = new Canvas(bitmap);
        // Moving the origin to the center lets the circle and the text both be drawn around (0,0).
        canvas.translate(radius, radius);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawCircle(0, 0, radius, paint);
        // Gives the used percentage, truncated, and a zero total gives 0 instead of dividing by
        // zero. With a total of 64 and 16 free, 100*48/64 = 75, shown as "75%".
        long perc = (0 == totalBytes) ? 0L : (100 * (totalBytes - freeBytes) / totalBytes);
        String percentage = String.format("%1$s%%", perc);
        paint.setColor(IxviLinApplication.getInstance().getResources().getColor(R.color.white));
        Rect bounds = new Rect();
        paint.getTextBounds(percentage, 0, percentage.length(), bounds);
        // drawText takes a baseline, so offsetting by the negated center of the measured bounds
        // centers the text on the origin both ways.
        canvas.drawText(percentage, 0, percentage.length(), -bounds.centerX(), -bounds.centerY(), paint);
        ShortcutReminder.notificationBuilder.setLargeIcon(bitmap);
        // click intent
        Intent intent = new Intent();
        intent.setAction("actions.storage.click");
        intent.putExtra("title", title);
        // The service receives this action together with the title, free and total figures.
        intent.setClass(IxviLinApplication.getInstance(), WatchDogService.class);
        intent.putExtra("storage.free", freeBytes);
        intent.putExtra("storage.total", totalBytes);
        // pending intent
        ShortcutReminder.notificationBuilder.setContentIntent(
                PendingIntent.getService(IxviLinApplication.getInstance(), 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
        // A NullPointerException from posting or reporting is swallowed, and the show event is
        // reported only if notify returns.
        try {
            NotificationManagerCompat.from(IxviLinApplication.getInstance()).notify(
                    ShortcutReminder.class.getName().hashCode(),
                    ShortcutReminder.notificationBuilder.build());
            new PageShowEvent().setType(ShowEvent.Type.CARD).setElement(ViewLogPackage.Element.NOTIFICATION)
                    .setName("SHORTCUT").report();
        } catch (NullPointerException e) {
            // ignored
        }
    }
}

/*
 * Async image view that center-crops bitmaps and shows resource images centered without scaling,
 * by setting the scale type just before each image is handed to the base class.
 */
package com.brarofen.p4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarofen.image.view.AsyncImageView;

public class LocalThumbnailAsyncImageView extends AsyncImageView
{
    public LocalThumbnailAsyncImageView(Context context)
    {
        super(context);
    }

    public LocalThumbnailAsyncImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public LocalThumbnailAsyncImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bm)
    {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        super.setImageBitmap(bm);
    }

    public void setImageResource(int resId)
    {
        // Resource images keep their own size and are centered; any part larger than the view is
        // clipped.
        setScaleType(ImageView.ScaleType.CENTER);
        super.setImageResource(resId);
    }
}

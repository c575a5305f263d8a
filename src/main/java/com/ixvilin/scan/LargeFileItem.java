/*
 * Represents a single large file as a cleanable item with its size, a type label built from its
 * extension, and a fixed document icon. Completing the item deletes the file.
 */
package com.ixvilin.scan;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.cache.CacheManager;
import com.ixvilin.config.BaseItem;
import com.ixvilin.utils.FileUtils;

class LargeFileItem extends BaseItem {
    public LargeFileItem(String path, String label) {
        super(16);
        description = path;
        sortOrder = 6;
        name = label;
        size = FileUtils.getPathSize(path);
        String ext = FileUtils.getExtension(path);
        // Files without an extension get the generic unknown-type label instead of a label that
        // embeds the extension.
        if(TextUtils.isEmpty(ext)) {
            packageName = IxviLinApplication.getString2(R.string.scan_item_largeFileItemUnknown);
        } else {
            packageName = IxviLinApplication.getString2(R.string.scan_item_largeFileItem, ext);
        }
    }

    @Override
    public void onComplete() {
        CacheManager.instance.deletePath(description);
    }

    @Override
    public void loadIcon(ImageView imageView, int size) {
        imageView.setImageResource(R.drawable.docs_icon_default);
    }

}

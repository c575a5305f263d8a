/*
 * RecyclerView adapter for UninstallListView's userPackages, where each row shows the icon, label,
 * version and size plus an uninstall button. Sizes come from getPackageSizeInfo, found by
 * reflection. Results reach PackageSizeObserver, are cached in sizeCache by SizeUpdateTask and
 * trigger a redraw that binds the row again with the size. Every bind reports a CardEvent.
 */
package com.ixvilin.app.ui.view;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.ixvilin.app.IxviLinApplication;
import com.ixvilin.image.ImageLoader;
import com.ixvilin.logging.CardEvent;
import com.ixvilin.utils.StorageUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class UninstallAdapter extends RecyclerView.Adapter {

    final UninstallListView listView;
    private Method sizeMethod = null;
    private PackageManager packageManager;
    /**
     * Maps a package name to its formatted size; an empty string marks a query that is pending or
     * never answered, and it stops a second query.
     */
    final Map<String, String> sizeCache = new HashMap<String, String>();

    public UninstallAdapter(UninstallListView listView) {
        this.listView = listView;
        this.packageManager = listView.getContext().getPackageManager();
        // getPackageSizeInfo is hidden, so it is looked up by reflection
        try {
            sizeMethod = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return listView.userPackages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUninstallItem((UninstallViewHolder) holder, position);
    }

    public void bindUninstallItem(UninstallViewHolder holder, int position) {
        CardEvent event = new CardEvent();
        event.setContentIdentity(listView.userPackages.get(position));
        event.setIndex(position);
        PackageInfo packageInfo = null;
        // If the package is gone, NameNotFoundException skips the text updates and a recycled row
        // keeps its earlier texts, but the query, icon and event still run.
        try {
            packageInfo = packageManager.getPackageInfo(listView.userPackages.get(position), 0);
            CharSequence label = StorageUtils.getAppLabel(packageInfo, packageManager);
            if (label != null) {
                event.setTitle(label.toString());
            }
            holder.nameView.setText(label);
            String size = sizeCache.get(packageInfo.packageName);
            if (size == null) {
                size = "";
            }
            // Shows versionName, or versionCode as text when the name is null; e.g. a null name
            // with code 42 shows 42.
            holder.infoView.setText(IxviLinApplication.getString2(
                    R.string.app_info_format,
                    packageInfo.versionName == null ? Integer.toString(packageInfo.versionCode)
                            : packageInfo.versionName,
                    size
            ));
        } catch (PackageManager.NameNotFoundException e) {
        }

        String packageName = listView.userPackages.get(position);
        // The placeholder is stored before the invoke so later binds do not query again; any
        // invoke error is swallowed and leaves "" in place.
        if (!sizeCache.containsKey(packageName)) {
            sizeCache.put(packageName, "");
            if (sizeMethod != null) {
                try {
                    sizeMethod.invoke(packageManager, packageName, new PackageSizeObserver(this, packageName));
                } catch (Throwable e) {
                }
            }
        }
        ImageLoader.DEFAULT.display("icon://" + listView.userPackages.get(position), R.color.transparent, holder.iconView);
        event.report();
    }

    /**
     * The listener reads the holder's position at click time, so one listener stays correct while
     * the holder is rebound.
     */
    public UninstallViewHolder createItemHolder(ViewGroup parent, int viewType) {
        UninstallViewHolder holder = new UninstallViewHolder(parent);
        holder.uninstallButton.setBackgroundResource(R.drawable.apps_launch_bg);
        holder.uninstallButton.setTextColor(listView.getContext().getResources().getColor(R.color.green));
        holder.uninstallButton.setText(R.string.uninstall_button);
        holder.uninstallButton.setOnClickListener(new UninstallClickListener(this, holder));
        return holder;
    }
}

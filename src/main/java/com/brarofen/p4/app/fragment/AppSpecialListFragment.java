/*
 * Shows a paged, load-more list of special topics rendered by SpecialListAdapter. onCreate reads a
 * Type from the argument_type argument, and createLoader uses it to pick the game or the app topic
 * loader, so onCreate must run before the loader is built.
 */
package com.brarofen.p4.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.SpecialInfo;
import com.brarofen.p4.app.adapter.SpecialListAdapter;
import com.brarofen.p4.app.http.loader.AppSpecialListLoader;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.game.http.loader.GameSpecialListLoader;
import com.brarofen.p4.game.utils.GameDeviceChecker;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.log.LogPageUriSegment;

import org.apache.http.message.BasicNameValuePair;

public class AppSpecialListFragment extends
        NetworkListAsyncloadFragment<SpecialInfo> {
    /**
     * Stays null without arguments or without the argument_type key.
     */
    private Type type;

    /**
     * 创建Loader
     */
    @Override
    protected final DataLoader<SpecialInfo> createLoader() {
        // Comparing with the constant on the left handles a null type: only GAME picks the game
        // loader, so APP and null both load app topics.
        if (Type.GAME == type) {
            return new GameSpecialListLoader();
        } else {
            return new AppSpecialListLoader();
        }
    }

    /**
     * 使用真正的ViewModel类型做泛型替换
     */
    @Override
    protected final void loadPage(int offset, int limit,
            DataLoader.LoadResult<SpecialInfo> result) {
        super.loadPage(offset, limit, result);
    }

    /**
     * 配CardAdapter的实现类
     */
    @Override
    protected final CardAdapter<SpecialInfo> createAdapter() {
        return new SpecialListAdapter();
    }

    /**
     * 空内容时的显示
     */
    @Override
    protected final void showEmptyView() {

    }

    /**
     * 是否有加载更多功能
     */
    @Override
    protected final boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Stored serialized under argument_type; GAME is the only value that changes the loader.
     */
    public enum Type
    {
        APP, GAME
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null)
        {
            // The stored value must be a Type; any other serializable makes this cast throw.
            type = (Type) args.getSerializable("argument_type");
        }

    }
    
    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState)
    {

        if (GameDeviceChecker.isGameMode()) {
            PhoenixApplication.getLogger();
            UrlPackage.Vertical vertical = UrlPackage.Vertical.GAME;
            GameDeviceChecker.toGameSegment(LogPageUriSegment.TOPIC.getSegment());
            BasicNameValuePair[] pairs = new BasicNameValuePair[0];
        } else {
            PhoenixApplication.getLogger();
            UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
            LogPageUriSegment.TOPIC.getSegment();
            BasicNameValuePair[] pairs = new BasicNameValuePair[0];
        }

        super.onInflated(rootView, savedInstanceState);
    }
}

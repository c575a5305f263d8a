/*
 * Lists the user comments for one app, fetched by a comment loader for the package from the page
 * params, and for apps, games or an unknown type shows a comment bar in the header. When a comment
 * is posted, onCommentUpdated puts it at the top of the list in place of the current user's
 * earlier ones, reloads from the loader and passes the comment to the bar. The adapter reports no
 * data while it has no rows, which tells onCommentUpdated to clear the empty-list tip that
 * showEmptyView put up.
 */
package com.brarofen.p4.app.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixvilin.R;
import com.brarofen.account.AccountConfig;
import com.brarofen.entities.app.AppDetailInfo;
import com.brarofen.entities.app.IAppLiteInfo;
import com.brarofen.logv3.model.packages.UrlPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.p4.adapter.CardAdapter;
import com.brarofen.p4.app.detail.AppDetailPageParams;
import com.brarofen.p4.app.detail.callback.CommentCallback;
import com.brarofen.p4.app.detail.loader.CommentLoader;
import com.brarofen.p4.app.detail.model.CommentJson;
import com.brarofen.p4.app.detail.model.CommentModel;
import com.brarofen.p4.app.detail.model.CommentParser;
import com.brarofen.p4.app.detail.view.CommentBar;
import com.brarofen.p4.loader.DataLoader;
import com.brarofen.p4.fragment.NetworkListAsyncloadFragment;
import com.brarofen.p4.log.LogPageUriAnchor;
import com.brarofen.p4.tips.TipsHelper;
import com.brarofen.p4.tips.TipsType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppCommentsFragment extends NetworkListAsyncloadFragment<CommentModel>
  implements CommentCallback
{
  private CommentLoader commentLoader;
  private ViewGroup headerContainer;
  private String packageName;
  private String appType;
  private AppDetailInfo appDetailInfo;
  private CommentBar commentBar;

  @Override
  protected final DataLoader<CommentModel> createLoader()
  {
    // Kept in a field so that onCommentUpdated can tell whether a loader exists before asking for
    // a reload.
    this.commentLoader = new CommentLoader(this.packageName);
    return this.commentLoader;
  }

  @Override
  public final void onCommentUpdated(CommentJson commentJson)
  {
    // Without an adapter the posted comment is dropped, and neither the list nor the bar changes.
    if (getAdapter() != null) {
      CommentModel comment = CommentParser.parse(commentJson);
      List<CommentModel> list = getAdapter().getData();
      // A null list means no rows are shown, so the no-comments tip is still up; it is hidden
      // before the first comment goes in.
      if (list == null) {
        TipsHelper.hideTips(getContentView().findViewById(R.id.listview), new TipsType[] { TipsType.NO_COMMENTS });
        list = new ArrayList<CommentModel>();
      } else {
        // Drop the current user's earlier comments before adding the new one
        Iterator<CommentModel> iterator = list.iterator();
        // Every entry whose uid equals the logged-in user's uid is removed, not just the first:
        // [mine, B, mine] becomes [B], and then [new, B] after the insert below.
        while (iterator.hasNext()) {
          if (TextUtils.equals(iterator.next().getUid(), AccountConfig.getWDJUid())) {
            iterator.remove();
          }
        }
      }
      list.add(0, comment);
      getAdapter().setData(list);
      // The check uses the field set in createLoader, while the reload goes through getLoader().
      if (this.commentLoader != null) {
        getLoader().load();
      }
      if (this.commentBar == null) {
        return;
      }
      // Uses the same app-type test as onInflated, where the bar is created, so the bar only gets
      // updates in the cases where it exists.
      if ((this.appType == null) || (this.appType.equals(IAppLiteInfo.AppType.APP.name())) || (this.appType.equals(IAppLiteInfo.AppType.GAME.name())))
        this.commentBar.update(commentJson);
    }
  }

  @Override
  protected final CardAdapter<CommentModel> createAdapter()
  {
    return new CommentAdapter(this);
  }

  @Override
  protected final void showEmptyView()
  {
    TipsHelper.showTips(getContentView().findViewById(R.id.listview), 
      TipsType.NO_COMMENTS);
  }

  @Override
  protected int getLayoutResId()
  {
    return R.layout.aa_app_detail_comment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    AppDetailPageParams pageParams = 
      (AppDetailPageParams)getArguments().get("extra_page_params");
    this.packageName = pageParams.packageName;
    this.appDetailInfo = pageParams.appDetailInfo;
    // appDetailInfo must be present in the params; a null one fails here.
    this.appType = this.appDetailInfo.getAppType();
  }

  @Override
  protected void onInflated(View contentView, Bundle savedInstanceState)
  {
    super.onInflated(contentView, savedInstanceState);
    this.headerContainer = ((ViewGroup)contentView.findViewById(R.id.header_container));
    // A null type counts like APP or GAME; any other type gets no comment bar, which leaves
    // commentBar null.
    if ((this.appType == null) || (this.appType.equals(IAppLiteInfo.AppType.APP.name())) || (this.appType.equals(IAppLiteInfo.AppType.GAME.name())))
    {
      this.commentBar = CommentBar.create(this.headerContainer);
      this.headerContainer.addView(this.commentBar);
      this.commentBar.bind(this.appDetailInfo);
    }
    PhoenixApplication.getLogger();
    LogPageUriAnchor.COMMENT.getAnchor();
    UrlPackage.Vertical vertical = UrlPackage.Vertical.APP;
    getActivity();
  }

  /**
   * A row per comment: author, vote, text and day.
   */
  static final class CommentAdapter extends CardAdapter<CommentModel>
  {
    private final AppCommentsFragment fragment;

    CommentAdapter(AppCommentsFragment fragment)
    {
      this.fragment = fragment;
    }

    /** No list while no comment shows, so that a first comment takes the "no comments" tip away. */
    @Override
    public List<CommentModel> getData()
    {
      return getCount() == 0 ? null : super.getData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      // Reuses the recycled row when the list offers one; otherwise inflates a new row against the
      // parent without attaching it.
      View row = convertView != null ? convertView
          : android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.p4_app_detail_comment_item, parent, false);
      CommentModel comment = getItem(position);
      ((android.widget.TextView)row.findViewById(R.id.comment_author)).setText(comment.getAuthorName());
      ((android.widget.TextView)row.findViewById(R.id.comment_content)).setText(comment.getContent());
      ((android.widget.TextView)row.findViewById(R.id.comment_date)).setText(comment.getDate());
      android.widget.TextView enjoyView = (android.widget.TextView)row.findViewById(R.id.comment_enjoy);
      // A null enjoy value means no vote and hides the field; otherwise true and false each pick
      // their own string.
      if (comment.getEnjoy() == null) {
        enjoyView.setVisibility(View.GONE);
      } else {
        // Visibility is set back explicitly because a recycled row may have been hidden for an
        // earlier comment.
        enjoyView.setVisibility(View.VISIBLE);
        enjoyView.setText(comment.getEnjoy() ? R.string.comment_enjoy_yes : R.string.comment_enjoy_no);
      }
      return row;
    }
  }
}

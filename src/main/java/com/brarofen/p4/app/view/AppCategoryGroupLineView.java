/*
 * One clickable line in a category group, showing a tag's name and, when the tag has one, its
 * icon. The icon is loaded asynchronously with a transparent placeholder. The whole line gets a
 * click handler that holds this view and the tag. Views are looked up in onFinishInflate, so bind
 * must follow inflation.
 */
package com.brarofen.p4.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.entities.app.TagInfo;
import com.brarofen.image.view.AsyncImageView;
import com.brarofen.logv3.model.packages.ViewLogPackage;
import com.brarofen.p4.PhoenixApplication;
import com.brarofen.utils.ViewInflater;

public class AppCategoryGroupLineView extends RelativeLayout {
  private AsyncImageView icon;
  private TextView title;

  public AppCategoryGroupLineView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static AppCategoryGroupLineView inflate(ViewGroup viewGroup) {
    return (AppCategoryGroupLineView) ViewInflater.inflate(viewGroup, R.layout.app_category_group_line);
  }

  public final void bind(TagInfo tagInfo, String parentName) {
    title.setText(tagInfo.getName());
    // With no icon string, no load is started and the image view is left as it is.
    if (!TextUtils.isEmpty(tagInfo.getIcon())) {
      icon.loadImage(tagInfo.getIcon(), R.color.transparent);
    }
    // The handler is set on the line itself, so a tap anywhere on it counts, not only on the icon
    // or title.
    setOnClickListener(new GroupLineClickListener(this, tagInfo));
    PhoenixApplication.getLogger();
    ViewLogPackage.Element element = ViewLogPackage.Element.BUTTON;
    ViewLogPackage.Action action = ViewLogPackage.Action.REDIRECT;
    String logUri = parentName + "#" + tagInfo.getName();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    icon = (AsyncImageView) findViewById(R.id.icon);
    title = (TextView) findViewById(R.id.title);
  }
}

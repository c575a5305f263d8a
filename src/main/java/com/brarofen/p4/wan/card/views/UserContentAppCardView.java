/*
 * Card view that holds an icon, a text view, a divider, a container and a comment input box. The
 * static factory inflates its layout, onFinishInflate looks up each child by id once, and the
 * getters hand those cached references to callers.
 */
package com.brarofen.p4.wan.card.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvilin.R;
import com.brarofen.p4.card.views.ContentCardView;
import com.brarofen.utils.ViewInflater;

public class UserContentAppCardView extends ContentCardView {

  private ImageView icon;
  private TextView content;
  private View divider;
  private View container;
  private View commentContainer;
  private EditText commentInput;

  public UserContentAppCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The root view returned for this layout must be this class, or the cast throws
   * ClassCastException.
   */
  public static UserContentAppCardView inflate(ViewGroup parent) {
    return (UserContentAppCardView)ViewInflater.inflate(parent, R.layout.p4_wan_user_content_app_card);
  }

  /**
   * These getters return null until onFinishInflate has run.
   */
  public final ImageView getIcon() {
    return icon;
  }

  public final TextView getContent() {
    return content;
  }

  public final View getDivider() {
    return this.divider;
  }

  public final View getContainer() {
    return this.container;
  }

  public final View getCommentContainer() {
    return this.commentContainer;
  }

  public final EditText getCommentInput() {
    return this.commentInput;
  }

  @Override
  protected void onFinishInflate() {
    // super runs first so the layout's children are attached before they are looked up; a field
    // stays null if its id is absent from the layout.
    super.onFinishInflate();
    this.icon = (ImageView)findViewById(R.id.ugc_icon);
    this.content = (TextView)findViewById(R.id.ugc_content);
    this.divider = findViewById(R.id.ugc_divider);
    this.container = findViewById(R.id.ugc_container);
    this.commentContainer = findViewById(R.id.comment_container);
    this.commentInput = (EditText)findViewById(R.id.comment_input);
  }
}

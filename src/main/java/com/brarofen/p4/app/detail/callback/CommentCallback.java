package com.brarofen.p4.app.detail.callback;

import com.brarofen.p4.app.detail.model.CommentJson;

/**
 * A part of the detail page that shows comments: told of the user's new comment.
 */
public interface CommentCallback
{
  void onCommentUpdated(CommentJson commentJson);
}

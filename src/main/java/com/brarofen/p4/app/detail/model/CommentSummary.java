package com.brarofen.p4.app.detail.model;

import java.io.Serializable;

/**
 * The comment the user had written on an app before writing a new one.
 */
public class CommentSummary implements Serializable
{
  public String content;
  public String enjoy;
}

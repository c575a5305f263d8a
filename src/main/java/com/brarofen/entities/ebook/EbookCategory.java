/*
 * Describes one ebook category: id, name, alias, book count, sub-category names and hot book
 * titles. Setters cover id, name, alias and count, while the two lists are only read.
 */
package com.brarofen.entities.ebook;

import java.io.Serializable;
import java.util.List;

public class EbookCategory implements Serializable {

  private long id;
  private String name;
  private String alias;
  private long books;
  private List<String> subCategories;
  private List<String> hotBooksTitle;

  public String getAlias() {
    return alias;
  }

  /**
   * 对应标签下的热门书籍标题
   */
  public List<String> getHotBooksTitle() {
    return hotBooksTitle;
  }

  public long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  /**
   * Reads the books field, which setBooks writes.
   */
  public long getNumOfBooks() {
    return books;
  }

  public List<String> getSubCategories() {
    return subCategories;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public void setBooks(long books) {
    this.books = books;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }
}

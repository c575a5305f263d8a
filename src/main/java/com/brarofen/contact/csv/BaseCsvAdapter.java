/*
 * Base for a CSV contact format: it holds the context, the format type code and an optional
 * account. By default it accepts a header row by comparing its length with the subclass's
 * buildCsvHeader, and getCsvColumnCount is derived from that header too.
 */
package com.brarofen.contact.csv;

import android.content.Context;
import android.text.TextUtils;

import com.brarofen.pmp.models.Account;
import com.brarofen.pmp.models.Contact;

import java.nio.charset.Charset;

public abstract class BaseCsvAdapter {

  private Context context;
  private Account account;

  private int type;

  public BaseCsvAdapter(Context context, int type) {
    this.context = context;
    this.type = type;
  }

  /**
   * 根据传入的参数判断是否满足要求
   */
  public boolean isSatisfied(String[] fieldNames) {
    if (fieldNames == null) {
      return false;
    }
    String[] header = buildCsvHeader();
    if (header == null) {
      return false;
    }
    // Only lengths are compared, not names: a 5-name header accepts 5 fields, or 6 when the sixth
    // is empty.
    if (fieldNames.length == header.length) {
      return true;
    }
    // a trailing empty column is tolerated
    return fieldNames.length == header.length + 1
        && TextUtils.isEmpty(fieldNames[fieldNames.length - 1]);
  }

  public abstract Contact parseCsv(String[] cells);

  public abstract String[] buildCsvHeader();

  public abstract String[] buildCsvLine(Contact contact);

  /**
   * Rebuilds the header on each call; a null header counts as 0 columns.
   */
  public int getCsvColumnCount() {
    String[] fieldNames = buildCsvHeader();
    return fieldNames == null ? 0 : fieldNames.length;
  }

  /**
   * UTF-8 unless a subclass overrides it.
   */
  public Charset getCharset() {
    return Charset.forName("UTF-8");
  }

  public int getType() {
    return type;
  }

  public void setAccount(Account account) {
    this.account = account;
  }

  protected Account getAccount() {
    return account;
  }

  protected Context getContext() {
    return context;
  }

  /**
   * True as soon as one listed index inside the row holds non-empty text; indexes outside the row
   * are skipped, so a short row gives false instead of throwing.
   */
  protected boolean hasData(String[] fieldColumns, int[] indexes) {
    for (int index : indexes) {
      if (index < 0 || index >= fieldColumns.length) {
        continue;
      }
      String string = fieldColumns[index];
      if (!TextUtils.isEmpty(string)) {
        return true;
      }
    }

    return false;
  }
}

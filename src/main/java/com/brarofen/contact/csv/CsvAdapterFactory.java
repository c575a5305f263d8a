/*
 * Builds the adapter for a format code and lists the supported codes.
 */
package com.brarofen.contact.csv;

import android.content.Context;

public class CsvAdapterFactory {

  /**
   * Returns a new adapter on every call and null for an unknown code, so header state such as
   * AICsvAdapter's index map is never shared between callers.
   */
  public static BaseCsvAdapter getCsvAdapter(Context context, int type) {
    if (ContactCsvType.MS_OUTLOOK == type) {
      return new OutlookCsvAdapter(context);
    } else if(ContactCsvType.WINDOWS_MAIL == type){
      return new WindowsMailCsvAdapter(context);
    } else if(ContactCsvType.NOKIA == type){
      return new NokiaCsvAdapter(context);
    } else if(ContactCsvType.AI == type){
      return new AICsvAdapter(context);
    }
    return null;
  }

  /**
   * Lists the four codes that getCsvAdapter accepts.
   */
  public static int[] getCsvTypes() {
    return new int[] {ContactCsvType.MS_OUTLOOK, ContactCsvType.WINDOWS_MAIL, ContactCsvType.NOKIA,
        ContactCsvType.AI};
  }
}

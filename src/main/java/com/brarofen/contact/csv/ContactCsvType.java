/*
 * Integer codes for each CSV format, given to adapter constructors and the factory.
 */
package com.brarofen.contact.csv;

public class ContactCsvType {

  public static final int MS_OUTLOOK = 1;
  public static final int WINDOWS_MAIL = 2;
  public static final int NOKIA = 3;

  public static final int AI = 4;
}

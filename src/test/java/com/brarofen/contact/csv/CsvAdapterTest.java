package com.brarofen.contact.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.brarofen.pmp.models.Contact;
import com.brarofen.pmp.models.ContactEmail;
import com.brarofen.pmp.models.ContactName;
import com.brarofen.pmp.models.ContactPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * Contact CSV files: each format is known by the width of its header, a contact written as a line
 * reads back the same, and the free-form adapter goes by the names of the columns.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CsvAdapterTest {

  @Test
  public void formatsAreToldApartByHeaderWidthAndLinesReadBack() {
    Context context = RuntimeEnvironment.getApplication();
    BaseCsvAdapter outlook = CsvAdapterFactory.getCsvAdapter(context, ContactCsvType.MS_OUTLOOK);
    BaseCsvAdapter windowsMail =
        CsvAdapterFactory.getCsvAdapter(context, ContactCsvType.WINDOWS_MAIL);
    BaseCsvAdapter nokia = CsvAdapterFactory.getCsvAdapter(context, ContactCsvType.NOKIA);
    String[] header = outlook.buildCsvHeader();
    assertTrue(outlook.isSatisfied(header));
    assertFalse(windowsMail.isSatisfied(header));
    assertFalse(nokia.isSatisfied(header));

    Contact contact = new Contact.Builder()
        .name(new ContactName.Builder().given_name("Lei").family_name("Li").build())
        .phone(Collections.singletonList(new ContactPhone.Builder().number("13800000000")
            .type(ContactPhone.Type.CP_MOBILE).build()))
        .email(Collections.singletonList(new ContactEmail.Builder().address("li@example.com")
            .type(ContactEmail.Type.CE_WORK).build()))
        .build();
    for (BaseCsvAdapter adapter : Arrays.asList(outlook, windowsMail, nokia)) {
      String[] line = adapter.buildCsvLine(contact);
      assertEquals(adapter.buildCsvHeader().length, line.length);
      Contact back = adapter.parseCsv(line);
      assertEquals("13800000000", back.phone.get(0).number);
      assertEquals("li@example.com", back.email.get(0).address);
      assertEquals("Lei", back.name.given_name);
    }
  }

  @Test
  public void freeFormAdapterReadsTheColumnsItKnows() {
    BaseCsvAdapter adapter =
        CsvAdapterFactory.getCsvAdapter(RuntimeEnvironment.getApplication(), ContactCsvType.AI);
    assertTrue(adapter.isSatisfied(new String[] {"姓名", "手机", "Unknown"}));
    Contact contact = adapter.parseCsv(new String[] {"李雷", "13800000000", "x"});
    assertEquals("李雷", contact.name.display_name);
    assertEquals("13800000000", contact.phone.get(0).number);
    assertFalse(adapter.isSatisfied(new String[] {"Unknown"}));
  }
}

/*
 * Plain serializable holders for the feedback data exchanged with Zendesk: audits and their events
 * for the history list, comments, the ticket built for a new request, and custom-field option
 * lists of name/value pairs. Each class only stores fields behind accessors, and none of them
 * validates or converts values. Several classes have getters but no setters or constructors, so
 * their fields are filled only by something that writes private fields directly, such as a
 * deserializer.
 */
package com.brarofen.p4.feedback.zendesk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ZendeskModels {

  /**
   * One feedback thread as handed to the list adapter: its audit entries plus whether the thread
   * is closed.
   */
  public static class AuditsBundle implements Serializable {
    private boolean isClosed;
    private List<Audits> audits;

    public List<Audits> getAudits() {
      return audits;
    }

    public boolean isClosed() {
      return isClosed;
    }

    public void setAudits(List<Audits> audits) {
      this.audits = audits;
    }

    public void setClosed(boolean isClosed) {
      this.isClosed = isClosed;
    }
  }

  /**
   * One audit entry: its author, its creation time, the ticket id it belongs to, and the events it
   * contains.
   */
  public static class Audits implements Serializable {

    private List<Event> events;
    private long ticket_id;
    private long author_id;
    private Date created_at;

    public long getAuthor_id() {
      return author_id;
    }

    public Date getCreated_at() {
      return created_at;
    }

    public List<Event> getEvents() {
      return events;
    }

    public long getTicket_id() {
      return ticket_id;
    }

    public void setAuthor_id(long author_id) {
      this.author_id = author_id;
    }

    public void setCreated_at(Date created_at) {
      this.created_at = created_at;
    }

    public void setEvents(List<Event> events) {
      this.events = events;
    }

    public void setTicket_id(long ticket_id) {
      this.ticket_id = ticket_id;
    }
  }

  /**
   * One change inside an audit, carrying a body text and its author.
   */
  public static class Event implements Serializable {

    /**
     * The trailing underscore is needed because public is a Java keyword; the field defaults to
     * true when nothing sets it.
     */
    private boolean public_ = true;
    private String body;
    private long author_id;

    public long getAuthor_id() {
      return author_id;
    }

    public String getBody() {
      return body;
    }

    public boolean isPublic_() {
      return public_;
    }

    public void setAuthor_id(long author_id) {
      this.author_id = author_id;
    }

    public void setBody(String body) {
      this.body = body;
    }

    public void setPublic_(boolean public_) {
      this.public_ = public_;
    }
  }

  /**
   * A comment with its own id, unlike Event, which has none.
   */
  public static class Comment implements Serializable {

    private long id;
    private long author_id;
    private String body;
    private Date created_at;

    public long getAuthor_id() {
      return author_id;
    }

    public String getBody() {
      return body;
    }

    public Date getCreated_at() {
      return created_at;
    }

    public long getId() {
      return id;
    }

    public void setAuthor_id(long author_id) {
      this.author_id = author_id;
    }

    public void setBody(String body) {
      this.body = body;
    }

    public void setCreated_at(Date created_at) {
      this.created_at = created_at;
    }

    public void setId(long id) {
      this.id = id;
    }
  }

  /**
   * Wraps a list of comments; the list stays null until a deserializer sets the field.
   */
  public static class CommentBundle implements Serializable {
    private List<Comment> comments;

    public List<Comment> getComments() {
      return comments;
    }
  }

  /**
   * Wraps a TicketDetail, whose only content is the ticket id.
   */
  public static class ForTicketId implements Serializable {
    private TicketDetail ticket;

    public TicketDetail getTicket() {
      return ticket;
    }
  }

  /**
   * Has only setters: it is built field by field and wrapped in a TicketRequest, and nothing here
   * reads it back.
   */
  public static class Ticket implements Serializable {

    private TicketRequester requester;
    private String subject;
    private List<TicketCustomFieldOptionItem> custom_fields;
    /**
     * Declared as ArrayList rather than List, so setTags accepts only that type.
     */
    private ArrayList<String> tags;
    private ZendeskModels.TicketComment comment;

    public void setComment(ZendeskModels.TicketComment comment) {
      this.comment = comment;
    }

    public void setCustom_fields(List<TicketCustomFieldOptionItem> custom_fields) {
      this.custom_fields = custom_fields;
    }

    public void setRequester(TicketRequester requester) {
      this.requester = requester;
    }

    public void setSubject(String subject) {
      this.subject = subject;
    }

    public void setTags(ArrayList<String> tags) {
      this.tags = tags;
    }
  }

  /**
   * A name/value pair; it is the option element shared by TicketField and TicketChildrenField.
   */
  public static class TicketCategoryItem implements Serializable {
    private String name;
    private String value;

    public String getName() {
      return name;
    }

    public String getValue() {
      return value;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }

  /**
   * Has the same shape as TicketField: a list of options under custom_field_options.
   */
  public static class TicketChildrenField implements Serializable {
    private List<TicketCategoryItem> custom_field_options;

    public List<TicketCategoryItem> getCustom_field_options() {
      return custom_field_options;
    }
  }

  public static class TicketComment implements Serializable {
    private String body;

    public String getBody() {
      return body;
    }

    public void setBody(String body) {
      this.body = body;
    }
  }

  /**
   * Pairs a custom field id with its value for a ticket's custom_fields list. It is the only class
   * here whose constructor takes arguments, and it has no no-argument constructor.
   */
  public static class TicketCustomFieldOptionItem implements Serializable {

    private int id;
    private String value;

    public TicketCustomFieldOptionItem(int id, String value) {
      this.id = id;
      this.value = value;
    }

    public int getId() {
      return id;
    }

    public String getValue() {
      return value;
    }

    public void setId(int id) {
      this.id = id;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }

  public static class TicketDetail implements Serializable {
    private long id;

    public long getId() {
      return id;
    }
  }

  public static class TicketField implements Serializable {
    private List<TicketCategoryItem> custom_field_options;

    public List<TicketCategoryItem> getCustom_field_options() {
      return custom_field_options;
    }
  }

  /**
   * Wrapper holding one TicketField under ticket_field.
   */
  public static class TicketFieldResponse implements Serializable {
    private ZendeskModels.TicketField ticket_field;

    public ZendeskModels.TicketField getTicket_field() {
      return ticket_field;
    }

    public void setTicket_field(ZendeskModels.TicketField ticket_field) {
      this.ticket_field = ticket_field;
    }
  }

  /**
   * Top-level wrapper around one Ticket.
   */
  public static class TicketRequest implements Serializable {

    private Ticket ticket;

    public ZendeskModels.Ticket getTicket() {
      return ticket;
    }

    public void setTicket(ZendeskModels.Ticket ticket) {
      this.ticket = ticket;
    }

  }

  /**
   * The name and email of the ticket's requester.
   */
  public static class TicketRequester implements Serializable {

    private String name;
    private String email;

    public String getEmail() {
      return email;
    }

    public String getName() {
      return name;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    public void setName(String name) {
      this.name = name;
    }
  }
}

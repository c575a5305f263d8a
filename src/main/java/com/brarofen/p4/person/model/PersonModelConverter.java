package com.brarofen.p4.person.model;

import com.brarofen.mvc.BaseModel;

/**
 * Turns a loaded person into the models its views show.
 */
public final class PersonModelConverter
{
  /**
   * What a person's header shows: name, introduction and cover picture.
   */
  public static final class HeaderModel implements BaseModel
  {
    public final String name;
    public final String introduction;
    public final String coverUrl;

    HeaderModel(String name, String introduction, String coverUrl)
    {
      this.name = name;
      this.introduction = introduction;
      this.coverUrl = coverUrl;
    }
  }

  private PersonModelConverter()
  {
  }

  public static HeaderModel toHeaderModel(PersonInfo person)
  {
    return new HeaderModel(person.name, person.introduction,
        person.cover == null ? null : person.cover.getL());
  }
}

/*
 * Holds the comma-separated field lists for two person API requests; getOptionFields returns each
 * list as written, including wildcard entries such as cover.*.
 */
package com.brarofen.p4.person;

public enum PersonOptionFields {

  PERSON_DETAIL_API_PERSON_DETAIL_LITE("birthDate,birthPlace,id,jobs,name,introduction,productCount.*,options.*,cover.*,albums.*"),

  /**
   * 影人影片列表
   */
  GRAPH_PERSON_BY_VID_API_PERSON_VIDEO_DETAIL("label,item.cover.*,item.id,item.jobs,item.name");

  private String optionFields;

  private PersonOptionFields(String optionFields) {
    this.optionFields = optionFields;
  }

  public final String getOptionFields() {
    return optionFields;
  }

}

package com.brarofen.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The pinyin sort key of app names: Chinese characters read out, others kept. */
public class TextUtilTest {

  @Test
  public void convert2PinyinReadsChineseOnly() {
    assertEquals("zhong wen Notes", TextUtil.convert2Pinyin(null, "中文Notes"));
    assertEquals("", TextUtil.convert2Pinyin(null, null));
  }
}

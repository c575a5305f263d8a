package com.brarofen.plugin.bridge.function.log;

/*
 * 卡片子类型，跟随CardType使用
 */
public enum CardSubType {

    /**
     * Sub-types refine a CardType, so each value is only meaningful alongside one.
     */
    COMMENTS, // 评论
    IAS, // 联想
    NO_RESULT, // 无结果
    CLEAN_RESULT, // 清理结果
    CLEAN_GUIDE, // 清理引导
    ONEBOX; // OneBox
    
}

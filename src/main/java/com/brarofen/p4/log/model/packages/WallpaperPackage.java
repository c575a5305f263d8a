/*
 * Immutable Wire protobuf message that holds eleven optional string attributes of one wallpaper
 * content item for a log record. Values are gathered in the nested mutable Builder, whose build()
 * hands itself to the private constructor, which copies every field across.
 * Builder(WallpaperPackage) goes the other way, so a copy can be made with some fields changed.
 * equals and hashCode both cover exactly those eleven fields, and the hash is cached in the
 * inherited hashCode field after it is first computed.
 */
package com.brarofen.p4.log.model.packages;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * 壁纸元素包
 */
public final class WallpaperPackage extends Message {
    /**
     * Default values for each field, in the generated Wire style; nothing shown applies them, so a
     * builder field left unset reaches the message as null rather than as its default.
     */
    public static final String DEFAULT_CONTENT_CATEGORY = "";
    public static final String DEFAULT_CONTENT_HEIGHT = "";
    public static final String DEFAULT_CONTENT_ID = "";
    public static final String DEFAULT_CONTENT_IS_FREE = "";
    public static final String DEFAULT_CONTENT_IS_HIGH_DEFINITION = "";
    public static final String DEFAULT_CONTENT_SIZE = "";
    public static final String DEFAULT_CONTENT_SOURCE = "";
    public static final String DEFAULT_CONTENT_SUB_CATEGORY = "";
    public static final String DEFAULT_CONTENT_TAG = "";
    public static final String DEFAULT_CONTENT_TITLE = "";
    public static final String DEFAULT_CONTENT_WIDTH = "";

    /**
     * 内容id，内容的唯一标识，编号
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String content_id;

    /**
     * 内容类目
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String content_category;

    /**
     * 内容二级类目
     */
    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String content_sub_category;

    /**
     * 内容高
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String content_height;

    /**
     * 内容宽
     */
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String content_width;

    /**
     * 内容是否高清
     */
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String content_is_high_definition;

    /**
     * 内容是否是免费的
     */
    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String content_is_free;

    /**
     * 内容的标题
     */
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String content_title;

    /**
     * 内容tag
     */
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String content_tag;

    /**
     * 内容来源
     */
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String content_source;

    /**
     * 内容大小
     */
    @ProtoField(tag = 11, type = Datatype.STRING)
    public final String content_size;

    /**
     * Copies each builder field as-is, with no null checks or defaults; only Builder.build() calls
     * it, and later assignments on that builder leave this message unchanged.
     */
    private WallpaperPackage(Builder builder) {
        super(builder);
        this.content_id = builder.content_id;
        this.content_category = builder.content_category;
        this.content_sub_category = builder.content_sub_category;
        this.content_height = builder.content_height;
        this.content_width = builder.content_width;
        this.content_is_high_definition = builder.content_is_high_definition;
        this.content_is_free = builder.content_is_free;
        this.content_title = builder.content_title;
        this.content_tag = builder.content_tag;
        this.content_source = builder.content_source;
        this.content_size = builder.content_size;
    }

    /**
     * Two messages are equal only when all eleven fields match pairwise through the two-argument
     * equals helper inherited from Message; any object that is not a WallpaperPackage gives false.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WallpaperPackage)) return false;
        WallpaperPackage o = (WallpaperPackage) other;
        return equals(content_id, o.content_id) &&
               equals(content_category, o.content_category) &&
               equals(content_sub_category, o.content_sub_category) &&
               equals(content_height, o.content_height) &&
               equals(content_width, o.content_width) &&
               equals(content_is_high_definition, o.content_is_high_definition) &&
               equals(content_is_free, o.content_is_free) &&
               equals(content_title, o.content_title) &&
               equals(content_tag, o.content_tag) &&
               equals(content_source, o.content_source) &&
               equals(content_size, o.content_size);
    }

    /**
     * Must stay in step with equals, so that equal messages always produce equal hashes.
     */
    @Override
    public final int hashCode() {
        // hashCode here is the cache field inherited from Message, and zero means not yet
        // computed; a message whose hash really comes out as 0, such as one with every field null,
        // recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            // Polynomial hash with multiplier 37, where a null field adds 0: for content_id null
            // and content_category "a" (hash 97), result is 0 after this line and 0 * 37 + 97 = 97
            // after the next, and the nine later steps each multiply by 37 and add, wrapping on
            // int overflow.
            result = content_id != null ? content_id.hashCode() : 0;
            result = result * 37 + (content_category != null ? content_category.hashCode() : 0);
            result = result * 37 + (content_sub_category != null ? content_sub_category.hashCode() : 0);
            result = result * 37 + (content_height != null ? content_height.hashCode() : 0);
            result = result * 37 + (content_width != null ? content_width.hashCode() : 0);
            result = result * 37 + (content_is_high_definition != null ? content_is_high_definition.hashCode() : 0);
            result = result * 37 + (content_is_free != null ? content_is_free.hashCode() : 0);
            result = result * 37 + (content_title != null ? content_title.hashCode() : 0);
            result = result * 37 + (content_tag != null ? content_tag.hashCode() : 0);
            result = result * 37 + (content_source != null ? content_source.hashCode() : 0);
            result = result * 37 + (content_size != null ? content_size.hashCode() : 0);
            // Concurrent callers may each compute and store this, but they store the same number
            // because every field is final.
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable counterpart of the message; its fields are public and its setters chain, so callers
     * may assign values either way before build().
     */
    public static final class Builder extends Message.Builder<WallpaperPackage> {

        public String content_id;

        public String content_category;

        public String content_sub_category;

        /**
         * Every field, including dimensions, size and the yes/no flags, is a string, so numbers
         * and booleans travel as text whose format nothing here constrains.
         */
        public String content_height;

        public String content_width;

        public String content_is_high_definition;

        public String content_is_free;

        public String content_title;

        public String content_tag;

        public String content_source;

        public String content_size;

        public Builder() {
        }

        /**
         * Seeds the builder from an existing message so that some fields can be changed and the
         * result rebuilt; with null, all fields stay null.
         */
        public Builder(WallpaperPackage message) {
            super(message);
            if (message == null) return;
            this.content_id = message.content_id;
            this.content_category = message.content_category;
            this.content_sub_category = message.content_sub_category;
            this.content_height = message.content_height;
            this.content_width = message.content_width;
            this.content_is_high_definition = message.content_is_high_definition;
            this.content_is_free = message.content_is_free;
            this.content_title = message.content_title;
            this.content_tag = message.content_tag;
            this.content_source = message.content_source;
            this.content_size = message.content_size;
        }

        /**
         * 内容id，内容的唯一标识，编号
         */
        public final Builder content_id(String content_id) {
            // Each setter stores its argument unchecked, so passing null clears the field, and
            // returns this for chaining.
            this.content_id = content_id;
            return this;
        }

        /**
         * 内容类目
         */
        public final Builder content_category(String content_category) {
            this.content_category = content_category;
            return this;
        }

        /**
         * 内容二级类目
         */
        public final Builder content_sub_category(String content_sub_category) {
            this.content_sub_category = content_sub_category;
            return this;
        }

        /**
         * 内容高
         */
        public final Builder content_height(String content_height) {
            this.content_height = content_height;
            return this;
        }

        /**
         * 内容宽
         */
        public final Builder content_width(String content_width) {
            this.content_width = content_width;
            return this;
        }

        /**
         * 内容是否高清
         */
        public final Builder content_is_high_definition(String content_is_high_definition) {
            this.content_is_high_definition = content_is_high_definition;
            return this;
        }

        /**
         * 内容是否是免费的
         */
        public final Builder content_is_free(String content_is_free) {
            this.content_is_free = content_is_free;
            return this;
        }

        /**
         * 内容的标题
         */
        public final Builder content_title(String content_title) {
            this.content_title = content_title;
            return this;
        }

        /**
         * 内容tag
         */
        public final Builder content_tag(String content_tag) {
            this.content_tag = content_tag;
            return this;
        }

        /**
         * 内容来源
         */
        public final Builder content_source(String content_source) {
            this.content_source = content_source;
            return this;
        }

        /**
         * 内容大小
         */
        public final Builder content_size(String content_size) {
            this.content_size = content_size;
            return this;
        }

        /**
         * No field is required: build passes the current state, nulls included, to the
         * constructor, and the builder stays usable for further messages.
         */
        @Override
        public final WallpaperPackage build() {
            return new WallpaperPackage(this);
        }
    }

}

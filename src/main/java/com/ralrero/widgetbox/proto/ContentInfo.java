package com.ralrero.widgetbox.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The content section of a tracking Event: the content shown (its text, id and type) and the
 * strings each tracker fills in (title, subtitle, category, value, key, error message, search
 * keywords, ...).
 */
public final class ContentInfo extends GeneratedMessageLite<ContentInfo, ContentInfo.Builder> {
    private ContentInfo() {
        content_ = "";
        contentId_ = "";
        contentType_ = "";
        title_ = "";
        subtitle_ = "";
        category_ = "";
        extra_ = "";
        caption_ = "";
        value_ = "";
        type_ = "";
        unit_ = "";
        tags_ = "";
        key_ = "";
        section_ = "";
        detail_ = "";
        id_ = "";
        ref_ = "";
        presentingType_ = "";
        message_ = "";
        code_ = "";
        keywords_ = "";
        keyword_ = "";
        scheme_ = "";
    }

    public static final int CONTENT_FIELD_NUMBER = 1;
    private String content_;

    public String getContent() {
        return content_;
    }

    private void setContent(String value) {
        value.getClass();
        content_ = value;
    }

    public static final int CONTENT_ID_FIELD_NUMBER = 2;
    private String contentId_;

    public String getContentId() {
        return contentId_;
    }

    private void setContentId(String value) {
        value.getClass();
        contentId_ = value;
    }

    public static final int CONTENT_TYPE_FIELD_NUMBER = 3;
    private String contentType_;

    public String getContentType() {
        return contentType_;
    }

    private void setContentType(String value) {
        value.getClass();
        contentType_ = value;
    }

    public static final int TITLE_FIELD_NUMBER = 4;
    private String title_;

    public String getTitle() {
        return title_;
    }

    private void setTitle(String value) {
        value.getClass();
        title_ = value;
    }

    public static final int SUBTITLE_FIELD_NUMBER = 5;
    private String subtitle_;

    public String getSubtitle() {
        return subtitle_;
    }

    private void setSubtitle(String value) {
        value.getClass();
        subtitle_ = value;
    }

    public static final int CATEGORY_FIELD_NUMBER = 6;
    private String category_;

    public String getCategory() {
        return category_;
    }

    private void setCategory(String value) {
        value.getClass();
        category_ = value;
    }

    public static final int EXTRA_FIELD_NUMBER = 7;
    private String extra_;

    public String getExtra() {
        return extra_;
    }

    private void setExtra(String value) {
        value.getClass();
        extra_ = value;
    }

    public static final int CAPTION_FIELD_NUMBER = 8;
    private String caption_;

    public String getCaption() {
        return caption_;
    }

    private void setCaption(String value) {
        value.getClass();
        caption_ = value;
    }

    public static final int VALUE_FIELD_NUMBER = 9;
    private String value_;

    public String getValue() {
        return value_;
    }

    private void setValue(String value) {
        value.getClass();
        value_ = value;
    }

    public static final int TYPE_FIELD_NUMBER = 10;
    private String type_;

    public String getType() {
        return type_;
    }

    private void setType(String value) {
        value.getClass();
        type_ = value;
    }

    public static final int UNIT_FIELD_NUMBER = 11;
    private String unit_;

    public String getUnit() {
        return unit_;
    }

    private void setUnit(String value) {
        value.getClass();
        unit_ = value;
    }

    public static final int TAGS_FIELD_NUMBER = 12;
    private String tags_;

    public String getTags() {
        return tags_;
    }

    private void setTags(String value) {
        value.getClass();
        tags_ = value;
    }

    public static final int KEY_FIELD_NUMBER = 13;
    private String key_;

    public String getKey() {
        return key_;
    }

    private void setKey(String value) {
        value.getClass();
        key_ = value;
    }

    public static final int SECTION_FIELD_NUMBER = 14;
    private String section_;

    public String getSection() {
        return section_;
    }

    private void setSection(String value) {
        value.getClass();
        section_ = value;
    }

    public static final int DETAIL_FIELD_NUMBER = 15;
    private String detail_;

    public String getDetail() {
        return detail_;
    }

    private void setDetail(String value) {
        value.getClass();
        detail_ = value;
    }

    public static final int ID_FIELD_NUMBER = 16;
    private String id_;

    public String getId() {
        return id_;
    }

    private void setId(String value) {
        value.getClass();
        id_ = value;
    }

    public static final int REF_FIELD_NUMBER = 17;
    private String ref_;

    public String getRef() {
        return ref_;
    }

    private void setRef(String value) {
        value.getClass();
        ref_ = value;
    }

    public static final int PRESENTING_TYPE_FIELD_NUMBER = 18;
    private String presentingType_;

    public String getPresentingType() {
        return presentingType_;
    }

    private void setPresentingType(String value) {
        value.getClass();
        presentingType_ = value;
    }

    public static final int MESSAGE_FIELD_NUMBER = 19;
    private String message_;

    public String getMessage() {
        return message_;
    }

    private void setMessage(String value) {
        value.getClass();
        message_ = value;
    }

    public static final int CODE_FIELD_NUMBER = 20;
    private String code_;

    public String getCode() {
        return code_;
    }

    private void setCode(String value) {
        value.getClass();
        code_ = value;
    }

    public static final int KEYWORDS_FIELD_NUMBER = 21;
    private String keywords_;

    public String getKeywords() {
        return keywords_;
    }

    private void setKeywords(String value) {
        value.getClass();
        keywords_ = value;
    }

    public static final int KEYWORD_FIELD_NUMBER = 22;
    private String keyword_;

    public String getKeyword() {
        return keyword_;
    }

    private void setKeyword(String value) {
        value.getClass();
        keyword_ = value;
    }

    public static final int SCHEME_FIELD_NUMBER = 23;
    private String scheme_;

    public String getScheme() {
        return scheme_;
    }

    private void setScheme(String value) {
        value.getClass();
        scheme_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ContentInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getContent() {
            return instance.getContent();
        }

        public Builder setContent(String value) {
            copyOnWrite();
            instance.setContent(value);
            return this;
        }

        public String getContentId() {
            return instance.getContentId();
        }

        public Builder setContentId(String value) {
            copyOnWrite();
            instance.setContentId(value);
            return this;
        }

        public String getContentType() {
            return instance.getContentType();
        }

        public Builder setContentType(String value) {
            copyOnWrite();
            instance.setContentType(value);
            return this;
        }
        public String getTitle() {
            return instance.getTitle();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        public String getSubtitle() {
            return instance.getSubtitle();
        }

        public Builder setSubtitle(String value) {
            copyOnWrite();
            instance.setSubtitle(value);
            return this;
        }

        public String getCategory() {
            return instance.getCategory();
        }

        public Builder setCategory(String value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }

        public String getExtra() {
            return instance.getExtra();
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }

        public String getCaption() {
            return instance.getCaption();
        }

        public Builder setCaption(String value) {
            copyOnWrite();
            instance.setCaption(value);
            return this;
        }

        public String getValue() {
            return instance.getValue();
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }

        public String getType() {
            return instance.getType();
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public String getUnit() {
            return instance.getUnit();
        }

        public Builder setUnit(String value) {
            copyOnWrite();
            instance.setUnit(value);
            return this;
        }

        public String getTags() {
            return instance.getTags();
        }

        public Builder setTags(String value) {
            copyOnWrite();
            instance.setTags(value);
            return this;
        }

        public String getKey() {
            return instance.getKey();
        }

        public Builder setKey(String value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public String getSection() {
            return instance.getSection();
        }

        public Builder setSection(String value) {
            copyOnWrite();
            instance.setSection(value);
            return this;
        }

        public String getDetail() {
            return instance.getDetail();
        }

        public Builder setDetail(String value) {
            copyOnWrite();
            instance.setDetail(value);
            return this;
        }

        public String getId() {
            return instance.getId();
        }

        public Builder setId(String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public String getRef() {
            return instance.getRef();
        }

        public Builder setRef(String value) {
            copyOnWrite();
            instance.setRef(value);
            return this;
        }

        public String getPresentingType() {
            return instance.getPresentingType();
        }

        public Builder setPresentingType(String value) {
            copyOnWrite();
            instance.setPresentingType(value);
            return this;
        }

        public String getMessage() {
            return instance.getMessage();
        }

        public Builder setMessage(String value) {
            copyOnWrite();
            instance.setMessage(value);
            return this;
        }

        public String getCode() {
            return instance.getCode();
        }

        public Builder setCode(String value) {
            copyOnWrite();
            instance.setCode(value);
            return this;
        }

        public String getKeywords() {
            return instance.getKeywords();
        }

        public Builder setKeywords(String value) {
            copyOnWrite();
            instance.setKeywords(value);
            return this;
        }

        public String getKeyword() {
            return instance.getKeyword();
        }

        public Builder setKeyword(String value) {
            copyOnWrite();
            instance.setKeyword(value);
            return this;
        }

        public String getScheme() {
            return instance.getScheme();
        }

        public Builder setScheme(String value) {
            copyOnWrite();
            instance.setScheme(value);
            return this;
        }

    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ContentInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "content_",
                        "contentId_",
                        "contentType_",
                        "title_",
                        "subtitle_",
                        "category_",
                        "extra_",
                        "caption_",
                        "value_",
                        "type_",
                        "unit_",
                        "tags_",
                        "key_",
                        "section_",
                        "detail_",
                        "id_",
                        "ref_",
                        "presentingType_",
                        "message_",
                        "code_",
                        "keywords_",
                        "keyword_",
                        "scheme_",
                };
                String info =
                        "\u0000\u0017\u0000\u0000\u0001\u0017\u0017\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\u0009\u0208\n\u0208\u000b\u0208\u000c\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ContentInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ContentInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<ContentInfo>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final ContentInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ContentInfo();
        GeneratedMessageLite.registerDefaultInstance(ContentInfo.class, DEFAULT_INSTANCE);
    }

    public static ContentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ContentInfo> PARSER;
}

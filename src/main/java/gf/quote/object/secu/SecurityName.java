/*
 * Holds a security's name in one language as an immutable Wire protobuf message: a language tag, a
 * standard local name, and an extension name used when the standard name cannot show the full
 * name. Instances come only from the nested Builder, whose setters fill public fields that the
 * private constructor copies. equals compares all three fields, and hashCode caches its result.
 */
package gf.quote.object.secu;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import gf.quote.common.LangType;

/**
 * 证券名称（多语言）
 * */
public final class SecurityName extends Message {
    /**
     * The builder never applies these defaults itself, so unset fields stay null.
     */
    public static final LangType DEFAULT_LANG = LangType.LANG_NONE;
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_EXT_NAME = "";

    /**
     * 语言类型
     * */
    @ProtoField(tag = 1, type = Message.Datatype.ENUM)
    public final LangType lang;

    /**
     * 证券标准名称，也就是以上lang标志的语言类型的本地语言
     */
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    /**
     * 证券扩展名称，当本地语言名称不足以显示全证券名称，以此名字做补充。
     */
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String ext_name;

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SecurityName))
            return false;
        SecurityName that = (SecurityName) o;
        return equals(lang, that.lang) && equals(name, that.name) && equals(ext_name, that.ext_name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Zero marks an empty cache, so a hash that really computes to 0 is recomputed on every
        // call; all three fields null gives 0.
        if (result == 0) {
            result = lang != null ? lang.hashCode() : 0;
            // Combines the fields as (lang*37 + name)*37 + ext_name, with each null field counting
            // as 0.
            result = result * 37 + (name != null ? name.hashCode() : 0);
            result = result * 37 + (ext_name != null ? ext_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    private SecurityName(Builder builder) {
        super(builder);
        this.lang = builder.lang;
        this.name = builder.name;
        this.ext_name = builder.ext_name;
    }

    public static final class Builder extends Message.Builder<SecurityName> {
        public LangType lang;
        public String name;
        public String ext_name;

        public Builder() {
        }

        public Builder(SecurityName sn) {
            super(sn);
            // A null source leaves every field null.
            if (sn == null) {
                return;
            }
            lang = sn.lang;
            name = sn.name;
            ext_name = sn.ext_name;
        }

        public Builder lang(LangType lang) {
            this.lang = lang;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder ext_name(String ext_name) {
            this.ext_name = ext_name;
            return this;
        }

        @Override
        public SecurityName build() {
            return new SecurityName(this);
        }
    }
}

/*
 * Models an update-check response parsed with Gson and decides whether it carries what its update
 * type needs. getFromJson builds the object from JSON text. validate first requires data with a
 * non-empty updateType, then checks the fields that type needs. The nested beans mirror the JSON
 * shape, and the getDeleted methods read deleted paths from the optional details.
 */
package com.gf.mobile.components.arms.bean;

import util.function.Predicate;

import com.fernandocejas.arrow.collections.b_2;
import com.gf.mobile.components.arms.Check;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArmsPluginUpdate {
    @Expose
    public boolean success = false;
    public DataBean data;

    private boolean checkFirst() {
        return data != null && Check.isNotEmpty(data.updateType);
    }

    /**
     * Throws JsonSyntaxException on malformed JSON. Gson returns null for a null or empty string,
     * so check the result before calling validate.
     */
    public static ArmsPluginUpdate getFromJson(String json) throws JsonSyntaxException {
        return new Gson().fromJson(json, ArmsPluginUpdate.class);
    }

    @Override
    public String toString() {
        return "ArmsPluginUpdate{" +
                "data=" + data +
                ", success=" + success +
                '}';
    }

    public boolean validate() {
        if (!checkFirst()) {
            return false;
        }
        // checkFirst guarantees that updateType is non-null here, so the string switch cannot
        // throw. Matching is case-sensitive, so "Full" falls through to default and fails.
        switch (data.updateType) {
            case "full":
            case "force":
                // full and force both need a complete package: name, version, zip and its MD5.
                return Check.isNotEmpty(data.name) &&
                        Check.isNotEmpty(data.version) &&
                        Check.isNotEmpty(data.pkgZip) &&
                        Check.isNotEmpty(data.pkgZipMd5);
            case "increment":
                return Check.isNotEmpty(data.name) &&
                        Check.isNotEmpty(data.version) &&
                        Check.isNotEmpty(data.updates) &&
                        !(b_2.a(data.updates, new Predicate<UpdatesBean>() {
                            @Override
                            public boolean apply(UpdatesBean data) {
                                return !data.validate();
                            }
                        }));
            case "remote":
                // remote needs no package fields, only name and version.
                return Check.isNotEmpty(data.name) &&
                        Check.isNotEmpty(data.version);
            case "ignore":
                // ignore is accepted even without a name or version.
                return true;
            default:
                return false;
        }
    }

    public static class DataBean {
        public ErrorBean error;
        public String name;
        public String version;
        public String updateType;
        public boolean noticeUser;
        public List<UpdatesBean> updates;
        public DetailsBean details;
        public String pkgZip;
        public String pkgZipMd5;
        public String changelog;
        public UrlMappingBean urlMapping;

        /**
         * Returns null when details is absent, so callers must handle null as well as an empty
         * list.
         */
        public List<String> getDeleted() {
            return details != null ? details.deleted : null;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "error=" + error +
                    ", name='" + name + '\'' +
                    ", version='" + version + '\'' +
                    ", updateType='" + updateType + '\'' +
                    ", changelog='" + changelog + '\'' +
                    '}';
        }
    }

    public static class UrlMappingBean {

        /**
         * The JSON keys for these fields are full base addresses, so each field receives the value
         * mapped to that base.
         */
        @SerializedName("http://jfdev.gf.com.cn/")
        public String url_jfdev;
        @SerializedName("http://zzkhdev.gf.com.cn/")
        public String url_zzkhdev;
        @SerializedName("http://t1.gf.com.cn/")
        public String url_t1;
    }

    /**
     * Has no fields, so Gson reads any error object into an empty instance. Only its presence
     * survives, and toString prints a fixed word.
     */
    public static class ErrorBean {
        @Override
        public String toString() {
            return "error";
        }
    }

    public static class DetailsBean {
        public List<String> deleted;
        public Crc32Bean crc32;
    }

    /**
     * Has no fields, so any checksum entries in the JSON are dropped during parsing.
     */
    public static class Crc32Bean {
    }

    public static class UpdatesBean {
        public String pkgZip;
        public String pkgZipMd5;
        public DetailsBean details;

        public List<String> getDeleted() {
            return details != null ? details.deleted : null;
        }

        /**
         * Each incremental step needs its own zip and MD5, the same pair that full updates
         * require.
         */
        public boolean validate() {
            return
                    Check.isNotEmpty(this.pkgZip) && Check.isNotEmpty(this.pkgZipMd5);
        }
    }
}

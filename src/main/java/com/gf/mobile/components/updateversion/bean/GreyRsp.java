/*
 * Gson model of the grey-check reply: data holds the update flags and message, and its container
 * holds the download URL, description, version, platform and markets. canUpdate combines the
 * structural check in isValidate with the update flag, so a reply is usable only when it announces
 * an update and carries a non-empty download URL.
 */
package com.gf.mobile.components.updateversion.bean;

import android.text.TextUtils;

public class GreyRsp {

    private DataBean data;

    /**
     * E.g. data present, update true and a container with a URL gives true; update false gives
     * false even though isValidate passes.
     */
    public boolean canUpdate() {
        return isValidate() && getData().isUpdate();
    }

    /**
     * Only the shape is checked: a reply with update false is valid without any container.
     */
    public boolean isValidate() {
        if (getData() == null) {
            return false;
        }

        if (getData().isUpdate()) {
            if (getData().getContainer() == null) {
                return false;
            }

            // isEmpty treats both null and "" as missing.
            if (TextUtils.isEmpty(getData().getContainer().getDownloadUrls())) {
                return false;
            }
        }

        return true;
    }


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UpdateVersionBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Field names must match the JSON keys for Gson to fill them; missing keys leave the booleans
     * false and the strings null.
     */
    public static class DataBean {

        private boolean update;
        /**
         * Becomes the forced-update flag of the library bean in UpdateVersionManager.
         */
        private boolean mustUpdate;
        private String message;
        private ContainerBean container;

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }

        public boolean isMustUpdate() {
            return mustUpdate;
        }

        public void setMustUpdate(boolean mustUpdate) {
            this.mustUpdate = mustUpdate;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public ContainerBean getContainer() {
            return container;
        }

        public void setContainer(ContainerBean container) {
            this.container = container;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "update=" + update +
                    ", message='" + message + '\'' +
                    ", mustUpdate=" + mustUpdate +
                    ", container=" + container +
                    '}';
        }

        /**
         * downloadUrls is a single string handed to the library bean as it is; version is parsed
         * by getVersionCode, and desc becomes the update description.
         */
        public static class ContainerBean {

            private String downloadUrls;
            private String desc;
            private String version;
            private String platform;
            private String markets;

            public String getDownloadUrls() {
                return downloadUrls;
            }

            public void setDownloadUrls(String downloadUrls) {
                this.downloadUrls = downloadUrls;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getMarkets() {
                return markets;
            }

            public void setMarkets(String markets) {
                this.markets = markets;
            }

            @Override
            public String toString() {
                return "ContainerBean{" +
                        "version='" + version + '\'' +
                        ", markets='" + markets + '\'' +
                        ", platform='" + platform + '\'' +
                        ", downloadUrls='" + downloadUrls + '\'' +
                        ", desc='" + desc + '\'' +
                        '}';
            }
        }
    }
}

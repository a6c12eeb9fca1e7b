/*
 * Data holder for a version-update response. The shared response fields come from BaseBean, and
 * the update details sit in data as flags, a download link, a version string and a description.
 */
package com.dorreza.jianzaoshi.main.bean;

import com.dorreza.jianzaoshi.base.BaseBean;

/**
 * 版本更新
 */
public class CheckVersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is a non-static inner class, so code outside this file can only create one through
     * an existing CheckVersionBean instance.
     */
    public class DataBean {
        /**
         * Missing values stay at the Java defaults: 0 for the two int flags and null for the three
         * strings.
         */
        private int need_update;
        private int force_update;
        private String download_link;
        private String version;
        private String update_detail;

        public int getNeed_update() {
            return need_update;
        }

        public void setNeed_update(int need_update) {
            this.need_update = need_update;
        }

        public int getForce_update() {
            return force_update;
        }

        public void setForce_update(int force_update) {
            this.force_update = force_update;
        }

        public String getDownload_link() {
            return download_link;
        }

        public void setDownload_link(String download_link) {
            this.download_link = download_link;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getUpdate_detail() {
            return update_detail;
        }

        public void setUpdate_detail(String update_detail) {
            this.update_detail = update_detail;
        }
    }
}

/*
 * Plain mutable holder for four string identifiers and a debug flag, read and written through its
 * getters and setters with no validation. Every string starts null until its setter runs.
 */
package com.dalterio.msdk.model.bean;

/**
 * 功能简述:<br/>
 * app实体类
 * <br>项目名称：msdk<br/>
 * 包名：com.dalterio.msdk.model.bean<br/>
 */

public class AppBean {
    private String app_id;
    private String cch_id;
    private String md_id;
    private String sdk_version;
    /**
     * A primitive boolean, so an unset bean reports debug off rather than null.
     */
    private boolean debug;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCch_id() {
        return cch_id;
    }

    public void setCch_id(String cch_id) {
        this.cch_id = cch_id;
    }

    public String getMd_id() {
        return md_id;
    }

    public void setMd_id(String md_id) {
        this.md_id = md_id;
    }

    public String getSdk_version() {
        return sdk_version;
    }

    public void setSdk_version(String sdk_version) {
        this.sdk_version = sdk_version;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}

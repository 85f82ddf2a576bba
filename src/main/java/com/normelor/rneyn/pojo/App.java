package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * One of the other apps: its name, its store link and the URL of its icon.
 */
public class App {
    @SerializedName("app_name")
    String appName;
    @SerializedName("app_link")
    String appLink;
    @SerializedName("app_icon")
    String appIcon;

    public String getAppName() {
        return appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getAppIcon() {
        return appIcon;
    }
}

/*
 * Top level of the apps answer. MoreAppActivity lists appList only when status equals "true".
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExampleApp {
    @SerializedName("status")
    String status;
    @SerializedName("app_list")
    List<App> appList;

    public String getStatus() {
        return status;
    }

    public List<App> getAppList() {
        return appList;
    }
}

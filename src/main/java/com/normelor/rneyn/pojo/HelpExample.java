/*
 * Top level of the help answer: a status string and the help_content array, which ApiTest shows
 * listed in reverse order.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpExample {
    @SerializedName("status")
    String status;
    @SerializedName("help_content")
    List<HelpContent> helpContentList;

    public String getStatus() {
        return status;
    }

    public List<HelpContent> getHelpContentList() {
        return helpContentList;
    }
}

/*
 * Top level of the admob answer: status, message and the content object. Gson leaves content null
 * when the JSON lacks it.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

public class ExampleAdmob {
    @SerializedName("status")
    String status;
    @SerializedName("message")
    String message;
    @SerializedName("content")
    ContentAdmob contentAdmob;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentAdmob getContentAdmob() {
        return contentAdmob;
    }
}

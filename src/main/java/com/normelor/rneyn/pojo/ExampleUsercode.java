/*
 * Top level of the usercode answer. It has the same shape as ExampleAdmob, but content maps to
 * ContentUsercode. Fields absent from the JSON stay null.
 */
package com.normelor.rneyn.pojo;

import com.google.gson.annotations.SerializedName;

public class ExampleUsercode {
    @SerializedName("status")
    String status;
    @SerializedName("message")
    String message;
    @SerializedName("content")
    ContentUsercode contentUsercode;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ContentUsercode getContentUsercode() {
        return contentUsercode;
    }
}

package com.torlanix.data.model.cms.model.data;

import com.google.gson.annotations.SerializedName;

/**
 * A CMS module's title: whether it is shown (turned on, not hidden) and its text.
 */
public class CmsTitle {

    @SerializedName("isTurnOn")
    private boolean turnOn;
    @SerializedName("isHide")
    private boolean hide;
    @SerializedName("title")
    private String title;

    public CmsTitle() {
    }

    public CmsTitle(boolean turnOn, boolean hide, String title) {
        this.turnOn = turnOn;
        this.hide = hide;
        this.title = title;
    }

    public boolean isTurnOn() {
        return turnOn;
    }

    public boolean isHide() {
        return hide;
    }

    public String getTitle() {
        return title;
    }
}

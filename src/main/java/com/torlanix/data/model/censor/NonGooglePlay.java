/*
 * Says whether the build is a non-Google-Play release and carries an app version and update time.
 * The flag has two getters that read the same field.
 */
package com.torlanix.data.model.censor;

/**
 * Whether this build is a non-Google-Play release, with its version and update time.
 */
public class NonGooglePlay {
    public String appVersion;
    /**
     * Update time is kept as text, unlike CensorInfo's numeric expireTime, and nothing here parses
     * it.
     */
    public String updateTime;
    public boolean isNonGooglePlay;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion_) {
        this.appVersion = appVersion_;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime_) {
        this.updateTime = updateTime_;
    }

    public boolean getIsNonGooglePlay() {
        return isNonGooglePlay;
    }

    public void setIsNonGooglePlay(boolean isNonGooglePlay_) {
        this.isNonGooglePlay = isNonGooglePlay_;
    }

    /**
     * Same value as getIsNonGooglePlay, read from the one field.
     */
    public boolean isNonGooglePlay() {
        return isNonGooglePlay;
    }
}

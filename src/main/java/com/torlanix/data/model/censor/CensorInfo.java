/*
 * Censor prompt settings as public fields with accessors. The cancel flag can be read in two ways,
 * both returning the same field.
 */
package com.torlanix.data.model.censor;

/**
 * The adult-content censor settings: version, expiry and whether the prompt can be dismissed.
 */
public class CensorInfo {
    public int versionCode;
    /**
     * A long, with no unit given here, and this class never compares it with the clock.
     */
    public long expireTime;
    public boolean isCancelable;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode_) {
        this.versionCode = versionCode_;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime_) {
        this.expireTime = expireTime_;
    }

    public boolean getIsCancelable() {
        return isCancelable;
    }

    public void setIsCancelable(boolean isCancelable_) {
        this.isCancelable = isCancelable_;
    }

    /**
     * Reads the same field as getIsCancelable, so the two can never disagree.
     */
    public boolean isCancelable() {
        return isCancelable;
    }
}

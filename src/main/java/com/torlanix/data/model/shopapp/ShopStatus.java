package com.torlanix.data.model.shopapp;

/**
 * Whether the shop's app is enabled.
 */
public class ShopStatus {
    public boolean IsEnable;

    public boolean getIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(boolean isEnable_) {
        this.IsEnable = isEnable_;
    }
}

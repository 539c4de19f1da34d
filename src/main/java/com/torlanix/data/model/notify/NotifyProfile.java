package com.torlanix.data.model.notify;

import com.google.gson.annotations.SerializedName;

/**
 * One push switch of the device: its kind (a payment.NotifyType name) and whether it is on.
 */
public final class NotifyProfile {
    @SerializedName("Type")
    public String type;
    @SerializedName("SwitchValue")
    public boolean switchValue;
}

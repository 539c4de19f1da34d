package com.torlanix.data.model.notify;

import java.util.ArrayList;

/**
 * The device's push switches (the notification settings): the web API's return code and message,
 * and the switches in Data.APPPushProfileList. The same object goes back when a switch changes.
 */
public final class NotifyProfileReturnCode {
    public String ReturnCode;
    public String Message;
    public ProfileData Data;

    public static final class ProfileData {
        public ArrayList<NotifyProfile> APPPushProfileList = new ArrayList<>();
    }
}

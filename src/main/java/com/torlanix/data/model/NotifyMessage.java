package com.torlanix.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torlanix.data.model.gson.TorlanixDate;
import java.util.HashMap;
import java.util.Map;

/**
 * A push or inbox message: its text, time and the target it opens (type, code and the extra field such as an id or URL), plus its tracking data (Cbd).
 */
public class NotifyMessage implements Parcelable {
    public String Title;
    public String Content;
    public String Type;
    public TorlanixDate DateTime;
    public String TargetType;
    public String TargetTypeCode;
    public String CustomField1;
    public Map<String, String> Cbd;
    /** The push's tracking code, which the welcome page reports as the visit's source (its frcode extra); not parcelled. */
    public String TraceFR;
    /** The extras of the activity that shows the message (NotificationDisplayer); not parcelled. */
    public android.os.Bundle bundle;

    public void setBundle(android.os.Bundle bundle) {
        this.bundle = bundle;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title_) {
        this.Title = title_;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content_) {
        this.Content = content_;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type_) {
        this.Type = type_;
    }

    public TorlanixDate getDateTime() {
        return DateTime;
    }

    public void setDateTime(TorlanixDate dateTime_) {
        this.DateTime = dateTime_;
    }

    public String getTargetType() {
        return TargetType;
    }

    public void setTargetType(String targetType_) {
        this.TargetType = targetType_;
    }

    public String getTargetTypeCode() {
        return TargetTypeCode;
    }

    public void setTargetTypeCode(String targetTypeCode_) {
        this.TargetTypeCode = targetTypeCode_;
    }

    public String getCustomField1() {
        return CustomField1;
    }

    public void setCustomField1(String customField1_) {
        this.CustomField1 = customField1_;
    }

    public Map<String, String> getCbd() {
        return Cbd;
    }

    public void setCbd(Map<String, String> cbd_) {
        this.Cbd = cbd_;
    }

    public NotifyMessage() {
    }

    // A push message travels in the launch intent's extras ("com.torlanix.gcm.notify.message").
    protected NotifyMessage(Parcel in) {
        Title = in.readString();
        Content = in.readString();
        Type = in.readString();
        DateTime = in.readParcelable(TorlanixDate.class.getClassLoader());
        TargetType = in.readString();
        TargetTypeCode = in.readString();
        CustomField1 = in.readString();
        if (in.readInt() == 1) {
            Cbd = new HashMap<>();
            in.readMap(Cbd, String.class.getClassLoader());
        }
    }

    public static final Creator<NotifyMessage> CREATOR = new Creator<NotifyMessage>() {
        @Override
        public NotifyMessage createFromParcel(Parcel in) {
            return new NotifyMessage(in);
        }

        @Override
        public NotifyMessage[] newArray(int size) {
            return new NotifyMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Content);
        dest.writeString(Type);
        dest.writeParcelable(DateTime, flags);
        dest.writeString(TargetType);
        dest.writeString(TargetTypeCode);
        dest.writeString(CustomField1);
        dest.writeInt(Cbd != null ? 1 : 0);
        if (Cbd != null) {
            dest.writeMap(Cbd);
        }
    }
}

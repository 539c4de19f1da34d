package com.torlanix.data.model.appmain;

/**
 * An app version that must log the member out, with the message to show.
 */
public class ForceLogoutVersion {
    public String Message;
    public String Version;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message_) {
        this.Message = message_;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version_) {
        this.Version = version_;
    }
}

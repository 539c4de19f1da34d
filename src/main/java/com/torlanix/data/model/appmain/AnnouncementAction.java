/*
 * A plain holder with public fields and matching getters and setters, where announcementId and
 * frequency may be null and code reads 0 when unset.
 */
package com.torlanix.data.model.appmain;

/**
 * An announcement popup: its code, message, id and display frequency.
 */
public class AnnouncementAction {
    public int code;
    public String message;
    /**
     * An Integer rather than an int, so a missing id stays null instead of reading as 0.
     */
    public Integer announcementId;
    public String frequency;

    public int getCode() {
        return code;
    }

    public void setCode(int code_) {
        this.code = code_;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message_) {
        this.message = message_;
    }

    public Integer getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(Integer announcementId_) {
        this.announcementId = announcementId_;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency_) {
        this.frequency = frequency_;
    }
}

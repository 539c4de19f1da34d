/*
 * The member's personal profile, kept as plain public fields whose getters and setters only read
 * or write them. Nothing is validated, so every string and the favourite store may be null.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's profile.
 */
public class VipMemberInfo {
    public String fullName;
    /**
     * A number, not text, and this class gives its values no meaning. A gender never set reads as
     * 0.
     */
    public long gender;
    public String carrierCode;
    /** The member's favourite store (the member zone's points row shows it; none: the row asks to pick one). */
    public FavoriteLocation favoriteLocation;
    /**
     * Birthday is kept as text and is not parsed here, so its format is whatever was stored.
     */
    public String birthday;
    public String email;
    public String cellPhone;
    /**
     * Country code is held apart from cellPhone, and nothing here joins the two into one number.
     */
    public String countryCode;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName_) {
        this.fullName = fullName_;
    }

    public long getGender() {
        return gender;
    }

    public void setGender(long gender_) {
        this.gender = gender_;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode_) {
        this.carrierCode = carrierCode_;
    }

    public FavoriteLocation getFavoriteLocation() {
        return favoriteLocation;
    }

    public void setFavoriteLocation(FavoriteLocation favoriteLocation_) {
        this.favoriteLocation = favoriteLocation_;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday_) {
        this.birthday = birthday_;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email_) {
        this.email = email_;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone_) {
        this.cellPhone = cellPhone_;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode_) {
        this.countryCode = countryCode_;
    }
}

/*
 * A plain Java bean that the country list answer fills. Its fields are public and each has a
 * getter and a setter that only read or replace it, so code may use either form.
 */
package com.torlanix.data.model.login;

/**
 * A country a phone number can belong to: its id, dialling code, alias (e.g. "TW") and names.
 */
public class CountryProfile {
    public int id;
    public String countryCode;
    public String aliasCode;
    public String name;
    public String englishName;

    public int getId() {
        return id;
    }

    /**
     * Each setter takes a parameter with a trailing underscore and assigns it through this with no
     * check, so a null is stored as given.
     */
    public void setId(int id_) {
        this.id = id_;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode_) {
        this.countryCode = countryCode_;
    }

    public String getAliasCode() {
        return aliasCode;
    }

    public void setAliasCode(String aliasCode_) {
        this.aliasCode = aliasCode_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name_) {
        this.name = name_;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName_) {
        this.englishName = englishName_;
    }
}

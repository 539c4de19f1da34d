/*
 * The member's card as plain public fields with getters and setters: an id and name, the barcode's
 * value and type, the benefit text and a level.
 */
package com.torlanix.data.model.brivanor;

/**
 * The member's card: its barcode and benefit text.
 */
public class VipShopMemberCard {
    /**
     * id and level are primitives, so a missing value reads as 0, not null.
     */
    public long id;
    public String name;
    public String barcodeValue;
    /**
     * Text naming the barcode's format, which this class does not interpret. Any mapping to a
     * format is done by the code that draws the barcode.
     */
    public String barcodeTypeDef;
    /**
     * Benefit is stored as one piece of text.
     */
    public String benefit;
    public int level;

    public long getId() {
        return id;
    }

    public void setId(long id_) {
        this.id = id_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name_) {
        this.name = name_;
    }

    public String getBarcodeValue() {
        return barcodeValue;
    }

    public void setBarcodeValue(String barcodeValue_) {
        this.barcodeValue = barcodeValue_;
    }

    public String getBarcodeTypeDef() {
        return barcodeTypeDef;
    }

    public void setBarcodeTypeDef(String barcodeTypeDef_) {
        this.barcodeTypeDef = barcodeTypeDef_;
    }

    public String getBenefit() {
        return benefit;
    }

    public void setBenefit(String benefit_) {
        this.benefit = benefit_;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level_) {
        this.level = level_;
    }
}

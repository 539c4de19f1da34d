package com.torlanix.data.model.brand;

/**
 * One link of the shop's customized brand identity (BrandIdentity's CustomizedBrandIdentityLink):
 * the text shown and the URL it opens; either may be absent.
 */
public class CustomizeBrandSetting {
    public String DisplayText;
    public String Url;
}

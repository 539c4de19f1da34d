package com.torlanix.data.model.brand;

/**
 * The shop's customized brand identity as the O2O brand view shows it: the member zone's two custom
 * link groups and the link to the member's points at the brand's own (outer) point system.
 * shopmain.ShopMainRepo.fetchBrandIdentity fills all three from the BrandIdentity query.
 */
public class CustomizeBrandData {
    public CustomizeBrandSetting OuterUserPoint;
    public CustomizeBrandSetting VipMemberCustomLinkGroup01;
    public CustomizeBrandSetting VipMemberCustomLinkGroup02;
}

/*
 * Colour slots whose name() strings key the CMS colour cache and preferences in ColorThemeManager.
 * regularColor is the one key those lookups never override.
 */
package app.theme;

public enum ColorKey {
    mainThemeColor,
    subThemeColor,
    regularColor,
    moneyColor,
    discountMoneyColor,
    linkColor,
    generalTagTextColor,
    emphasisTagBgColor,
    generalTagBgColor,
    emphasisTagTextColor,
    secondBtnBgColor,
    primaryBtnTextColor,
    secondBtnTextColor,
    primaryBtnBgColor,
    secondBtnBorderColor,
    secondBtnVariant,

    keyWordTagTextColor,
    primaryHeartBtnBgColor,
    secondHeartBtnBgColor
}

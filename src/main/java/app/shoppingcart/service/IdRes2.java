package app.shoppingcart.service;

/**
 * View ids of the shopping cart module's views and dialogs (the loyalty point dialog's so far).
 */
public final class IdRes2 {

    public static int atMostText = R.id.atMostText;

    public static int closeIcon = R.id.closeIcon;

    public static int confirmButton = R.id.confirmButton;

    public static int container = R.id.container;

    public static int currencyText = R.id.currencyText;

    public static int detailText = R.id.detailText;

    public static int myPointText = R.id.myPointText;

    public static int redeemAlarmText = R.id.redeemAlarmText;

    public static int redeemHintText = R.id.redeemHintText;

    public static int redeemPriceClearIcon = R.id.redeemPriceClearIcon;

    public static int redeemPriceEditText = R.id.redeemPriceEditText;

    public static int showDetailChevronIcon = R.id.showDetailChevronIcon;

    public static int showDetailTitleText = R.id.showDetailTitleText;
}

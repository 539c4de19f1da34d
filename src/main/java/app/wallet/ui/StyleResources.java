/*
 * Holds integer ids for style resources as public, non-final static fields. The values rise with
 * the names but jump, for example from 2131951902 to 2131952093.
 */
package app.wallet.ui;

public final class StyleResources {
    public static int CustomBottomSheet = 2131951900;
    public static int CustomBottomSheetDialogFragment = 2131951901;
    public static int CustomDialogFragment = 2131951902;
    public static int SwitchTheme = 2131952093;
    public static int Theme_Payments_Wallet = 2131952334;
    public static int Theme_Payments_Wallet_Parent = 2131952335;
}

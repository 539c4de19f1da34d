package app.wallet.ui;

/**
 * What a wallet data source's remote load answers: only the refreshed token its base carries is read.
 */
public class WalletResponse extends RequestBase {
}

/*
 * Payment option view; withDefault returns a PaymentState with the given default flag.
 */
package app.wallet.ui;

import com.garravio.sdk.wallet.data.paytype.PayType;

public interface PaymentState {
    String getDisplayName();

    PayType getPayType();

    boolean isDefault();

    boolean isEnabled();

    PaymentState withDefault(boolean isDefault);
}

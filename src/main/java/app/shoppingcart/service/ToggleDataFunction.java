/*
 * Used with flatMap in showQuickCheckout to unwrap a RegistrationSettingToggle into a one-item
 * Flowable of its data flag.
 */
package app.shoppingcart.service;

import com.torlanix.data.model.brivanor.RegistrationSettingToggle;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public final class ToggleDataFunction implements Function {
    @Override
    public final Object apply(Object response) throws Exception {
        RegistrationSettingToggle settingToggle = (RegistrationSettingToggle) response;
        try {
            // Flowable.just throws NullPointerException for a null item, so a null getData() is
            // caught and becomes false, as does any exception from getData(). The cast above sits
            // outside the try, so a wrong type still throws.
            return Flowable.just(settingToggle.getData());
        } catch (Exception e) {
            return Flowable.just(false);
        }
    }
}

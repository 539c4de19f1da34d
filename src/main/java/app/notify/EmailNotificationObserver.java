/*
 * Handles the email notification settings response. On the success code it writes the returned
 * settings into shared preferences, both as a full JSON copy and as separate switch, email and
 * language entries, and then tells the settings view that saving worked. On the second code it
 * shows the server message in the view. Any other code is ignored. The callback is always an
 * EmailNotificationListener, and its presenter's view receives the result.
 */
package app.notify;

import android.content.SharedPreferences;

import app.errorhandling.LoggingDisposableSubscriber;
import app.settings2.LocaleCurrencySettings;
import app.util.EnumUtils;

import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;

import app.api.ApiReturnCode;
import app.json.GsonHolder;

public final class EmailNotificationObserver extends LoggingDisposableSubscriber<EmailNotification> {

    public final NotifyPresenter presenter;
    public final NotifyPresenter.EmailNotificationCallback callback;

    /**
     * The parameter is the concrete listener, so the casts in onNext cannot fail even though the
     * field has the interface type.
     */
    public EmailNotificationObserver(NotifyPresenter presenter, EmailNotificationListener callback) {
        super();
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(EmailNotification data) {
        // Maps the returned code string to an ApiReturnCode constant and switches on its
        // declaration position: 0 is the first constant and 1 is the second.
        switch (EnumUtils.findEnumByName(data.getReturnCode(), ApiReturnCode.values()).ordinal()) {
            case 0:
                // A success without data writes nothing and shows nothing to the user.
                if (data.getData() != null) {
                    EmailNotificationData notifyData = data.getData();
                    EmailNotifyPrefs prefs = presenter.state.holder.prefs;
                    // The full JSON copy is what EmailNotifyPrefs.updateNotifyData later parses,
                    // edits and writes back, so it has to match these separate keys.
                    String json = GsonHolder.getGson().toJson(notifyData);
                    SharedPreferences.Editor editor = prefs.prefs.prefs.edit();
                    editor.putString("pref_email_notify_data", json);
                    // These keys are the ones EmailNotifyPrefs.getBooleanPref reads; the three
                    // email keys default to true there until this response overwrites them.
                    editor.putBoolean("pref_email_promotion", notifyData.getIsEnableEDM());
                    editor.putBoolean("pref_email_price_drop", notifyData.getIsEnablePriceReduction());
                    editor.putBoolean("pref_email_trades_order", notifyData.getIsEnableTelriNex());
                    editor.putBoolean("pref_sms_promote", notifyData.getIsEnableEdmSMS());
                    editor.putString("com.login.member.email", notifyData.getEmail());
                    String languageType = notifyData.getLanguageType();
                    LocaleCurrencySettings languageProvider = prefs.languageProvider;
                    // A non-null language turns the language switch on, and an empty language
                    // falls back to the default. For example, "" is stored as
                    // readDefaultLanguage(). A null language turns the switch off and also stores
                    // the default.
                    if (languageType != null) {
                        editor.putBoolean("com.torlanix.switch.email.lang.status", true);
                        editor.putString("com.torlanix.email.lang.type",
                                notifyData.getLanguageType().isEmpty() ? languageProvider.readDefaultLanguage() : notifyData.getLanguageType());
                    } else {
                        editor.putBoolean("com.torlanix.switch.email.lang.status", false);
                        editor.putString("com.torlanix.email.lang.type", languageProvider.readDefaultLanguage());
                    }
                    // commit writes synchronously, so the values are already stored when the
                    // success message appears.
                    editor.commit();
                    EmailNotificationListener listener = (EmailNotificationListener) callback;
                    NotificationSettingsPresenter settingsPresenter = listener.presenter;
                    settingsPresenter.view.showSaveSuccess();
                }
                break;
            case 1:
                {
                    // The message getter name is used exactly as the data model spells it.
                    final String message = data.getMessagae();
                    EmailNotificationListener listener = (EmailNotificationListener) callback;
                    NotificationSettingsPresenter settingsPresenter = listener.presenter;
                    settingsPresenter.view.showMessage(message);
                    break;
                }
            default:
                break;
        }
    }

}

/*
 * Shared notification screen state: the preferences holder, plus the last loaded push profile that
 * the observers write and NotifyPresenter reads.
 */
package app.notify;

import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import java.util.ArrayList;

public final class NotifyState {

    public final NotifyPrefsHolder holder;

    /**
     * Null until NotifyProfileObserver receives a profile; updateProfileSwitch checks for this.
     */
    public NotifyProfileReturnCode profileReturnCode;

    public ArrayList profiles;

    public NotifyState(final NotifyPrefsHolder holder) {
        this.holder = holder;
    }

    /**
     * Resolves the string through the holder's context.
     */
    public String getStringRes(int stringResId) {
        return this.holder.context.getResources().getString(stringResId);
    }

}

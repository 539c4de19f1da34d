/*
 * Observes referral popup events on the main activity and tells the user how the binding went. A
 * successful binding shows a long toast whose text depends on whether the register type is New. A
 * failed binding opens an alert naming the location and employee the member is already bound to.
 */
package app.resource;

import android.content.Context;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.dialog.AlertDialogHelper;
import com.torlanix.MainActivity;
import com.torlanix.data.model.referee.RefereeRegisterType;
import referee.RefereeInsertWrapper;

import org.jetbrains.annotations.NotNull;

public final class RefereeBindingObserver implements Observer {

    @NotNull
    public final MainActivity activity;

    public RefereeBindingObserver(@NotNull MainActivity activity) {this.activity = activity;}

    @Override
    public final void onChanged(Object showReferralCodePopup) {
        ShowReferralCodePopup popup = (ShowReferralCodePopup) showReferralCodePopup;
        Context context = activity;
        RefereeInsertWrapper result = popup.getRefereeInsertWrapper();
        // The wrapper is dereferenced without a check, so getRefereeInsertWrapper must not return
        // null.
        if (result.isRefereeBindingSuccess()) {
            RefereeRegisterType type = RefereeRegisterType.New;
            // Enum constants compare by reference. Any type other than New, including null, gets
            // the generic success text.
            if (result.getRegisterType() == type) {
                Toast.makeText(context,
                        context.getString(StringResources.employee_referral_code_binding_success_new_member), Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(context, context.getString(StringResources.referee_binding_succeed_title), Toast.LENGTH_LONG).show();
            }
        } else {
            // The location name and then the employee name fill the string resource's format
            // arguments, in that order.
            AlertDialogHelper.show(context,
                    context.getString(StringResources.employee_referral_code_member_already_bounded,
                            result.getLocationName(), result.getEmployeeName()),
                    null);
        }
    }
}

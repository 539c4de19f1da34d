package app.brilavia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.data.model.brivanor.VipMemberItemCommon;
import com.torlanix.event.BrivanorSettingShowDialogEvent;

/**
 * The option dialog of a member setting field: one radio button per choice in the tapped field's
 * VipMemberItemCommon display, the current value checked; a tap stores the choice (RadioOptionClickListener).
 */
public final class SettingDialog {

    /** Gets the field's info after a choice was stored in it. */
    public interface Option {
        void onSelect(VipMemberItemCommon info);
    }

    public final AlertDialog alertDialog;

    public SettingDialog(Context context, BrivanorSettingShowDialogEvent event, Option option,
                         DialogInterface.OnDismissListener onDismiss) {
        RadioGroup group = new RadioGroup(context);
        alertDialog = new AlertDialog.Builder(context).setView(group).create();
        String[] choices = event.getInfo().getDisplay();
        if (choices != null) {
            for (String choice : choices) {
                RadioButton button = new RadioButton(context);
                button.setText(choice);
                group.addView(button);
                button.setChecked(choice != null && choice.equals(event.getInfo().getValue()));
                button.setOnClickListener(new RadioOptionClickListener(this, event, option));
            }
        }
        alertDialog.setOnDismissListener(onDismiss);
    }
}

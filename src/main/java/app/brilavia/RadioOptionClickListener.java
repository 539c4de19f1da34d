/*
 * Handles a tap on one radio option in a SettingDialog: the tapped button's text becomes both the
 * event info's value and the text of the event's view, the dialog closes, and only then is the
 * option told of the updated info.
 */
package app.brilavia;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlanix.event.BrivanorSettingShowDialogEvent;

public final class RadioOptionClickListener implements View.OnClickListener {

    public final SettingDialog dialog;
    public final BrivanorSettingShowDialogEvent event;
    public final SettingDialog.Option option;

    public RadioOptionClickListener(SettingDialog dialog, BrivanorSettingShowDialogEvent event, SettingDialog.Option option) {
        this.dialog = dialog;
        this.event = event;
        this.option = option;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view must be a RadioButton and event.getView() an EditText, or the casts
        // throw.
        TextView radioButton = (RadioButton)v;
        String result = radioButton.getText() == null ? null : radioButton.getText().toString();

        event.getInfo().setValue(result);
        ((EditText)event.getView()).setText(result);
        dialog.alertDialog.dismiss();
        option.onSelect(event.getInfo());
    }
}

/*
 * Dialog button listener that passes the EditText's current text to the held TextInputItem's
 * execute.
 */
package debugmenu

import android.content.DialogInterface
import android.widget.EditText

class EditTextClickListener constructor(val owner: DebugItemHolder, val editText: EditText) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The which argument is ignored, so any dialog button wired to this listener runs execute
        // with the text as it is at click time.
        owner.item.execute(editText.text.toString())
    }
}

/*
 * Dialog click handler that returns the fragment's stored contact name with the phone number at
 * the clicked index through returnContact.
 */
package web.callbacks

import android.content.DialogInterface
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment

class ContactSelectListener(private val fragment: WebViewWithGetContactsJSInterfaceFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, item: Int) {
        fragment.returnContact(fragment.contactName, fragment.phoneNumbers.get(item))
    }
}

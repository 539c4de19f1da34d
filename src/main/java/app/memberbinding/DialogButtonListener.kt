/*
 * Acts on the fragment it was built with when a dialog button is clicked, choosing the action by
 * its construction index rather than the clicked button id.
 */
package app.memberbinding

import app.util.ActionCallback

internal class DialogButtonListener(fragment: com.torlanix.base.views.appcompat.RetrofitActionBarFragment, index: Int) : android.content.DialogInterface.OnClickListener {

  private val _fragment: com.torlanix.base.views.appcompat.RetrofitActionBarFragment = fragment
  
  private val _index: Int = index
  
  
  
  override fun onClick(dialogInterface: android.content.DialogInterface, id: Int) {
        // Index 0 finishes the activity; any other index starts a download from the settings
        // fragment's activity. A fragment of another type fails the cast.
        when (_index) {
            _id_0 -> {
                val fragment = _fragment as com.torlanix.brivanor.memberbinding.MemberBindingFragment
                fragment.requireActivity().finish()
            }
            else -> {
                val fragment = _fragment as com.torlanix.settings.SettingsFragment
                val activity = fragment.requireActivity()
                ActionCallback(activity).startDownload()
            }
        }
    }
  
  companion object {
    private const val _id_0 = 0
  }
}

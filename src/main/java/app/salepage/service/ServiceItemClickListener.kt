/*
 * Row click handler: reports the stored position and the adapter's wrapper at that index to the
 * adapter's listener.
 */
package app.salepage.service

import android.view.View

class ServiceItemClickListener(private val adapter: ServiceDropDownAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) { val adapter = this.adapter; val position = this.position; adapter.listener(position, adapter.list[position]) }
}

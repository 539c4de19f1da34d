/*
 * Shows the first layout template of a fetched list on the presenter's view.
 */
package login

import com.torlanix.data.model.layout.LayoutTemplateData

class LayoutTemplateCallback(private val presenter: LoginPresenter) : (ArrayList<*>?) -> Unit {

    override fun invoke(lists: ArrayList<*>?) {
        // A null list throws.
        if (lists!!.isNotEmpty()){
            presenter.view.showLayoutTemplate(lists[0] as LayoutTemplateData)
        }
    }
}

package infocomponent

import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2
import infomodule.detail.InfoModuleDetailPresenter
import infomodule.detail.InfoModuleDetailRepo

/**
 * The info module's object graph, as its pages ask for it (the fields they mark @Inject): the detail
 * page gets its presenter (over the detail repo) and its list adapter, new for each page.
 */
object InfoModuleComponentHolder {
    val infoModuleComponent = InfoModuleComponent()
}

class InfoModuleComponent {
    fun detailComponent() = DetailComponent()
}

class DetailComponent {
    fun inject(fragment: InfoModuleDetailFragmentV2) {
        fragment.presenter = InfoModuleDetailPresenter(InfoModuleDetailRepo())
        fragment.adapter = InfoModuleDetailAdapter()
    }
}

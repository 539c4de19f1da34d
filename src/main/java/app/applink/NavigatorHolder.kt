package app.applink

import navi.NyNaviInfoClassifier

/** The classifier NyApp installs in module.NavigatorHolder, under the names this package's callers read. */
object NavigatorHolder {

    @JvmStatic
    val handler: NyNaviInfoClassifier? get() = module.NavigatorHolder.classifier

    @JvmStatic
    val navigator: NyNaviInfoClassifier? get() = module.NavigatorHolder.classifier

    @JvmStatic
    val appLinkHandler: NyNaviInfoClassifier? get() = module.NavigatorHolder.classifier
}

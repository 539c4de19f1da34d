package module

import navi.NyNaviInfoClassifier

/**
 * The app-wide link classifier, set once at start (NyApp) and read wherever a link or push is
 * opened (app.applink.NavigatorHolder and app.navigation.NavigatorHolder read this one value).
 */
object NavigatorHolder {

    @JvmStatic
    var classifier: NyNaviInfoClassifier? = null
}

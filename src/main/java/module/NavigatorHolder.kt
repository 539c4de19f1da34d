package module

import navi.NyNaviInfoClassifier

/** The app-wide link classifier, set once at start (NyApp) and read wherever a link or push is opened. */
object NavigatorHolder {

    @JvmStatic
    var classifier: NyNaviInfoClassifier? = null
}

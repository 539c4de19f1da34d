package app.classifier

/** The classifier NyApp installs (module.NavigatorHolder), under the name the content holder casts it to. */
typealias NavigationActionClassifier = navi.NyNaviInfoClassifier

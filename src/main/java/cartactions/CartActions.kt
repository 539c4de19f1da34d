package cartactions

// The web cart's pay processors' web view actions (ShoppingCartSetupLambda), under the names their
// constructors give them in app.pelmeto.callbacks.

/** AliPay's page load. */
typealias TrackerGA4V2 = app.pelmeto.callbacks.LoadUrlReferenceFour

/** AliPay's history clear. */
typealias OpenUrlExtWebViewAction = app.pelmeto.callbacks.ClearHistoryReferenceFour

/** WeChat Pay's page load. */
typealias LoadUrlWebViewAction = app.pelmeto.callbacks.LoadUrlReferenceSix

/** WeChat Pay's current page. */
typealias CurrentUrlWebViewAction = app.pelmeto.callbacks.CurrentUrlReference

/** WeChat Pay's history clear. */
typealias ClearHistoryWebViewAction = app.pelmeto.callbacks.ClearHistoryReferenceFive

/** 2C2P's page load. */
typealias DispatchJSEventExtWebViewAction = app.pelmeto.callbacks.LoadUrlReferenceFive

package dialogs

/** The forget-card page's error event as its popup names it: the page's ShowErrorMessage (message, go back). */
typealias ForgetCardError = app.dialogs.ShowErrorMessage

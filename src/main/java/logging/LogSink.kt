package logging

/** The cart page's handlers' name for the managed web page's log (app.webview.log.LogSink). */
typealias LogSink = app.webview.log.LogSink

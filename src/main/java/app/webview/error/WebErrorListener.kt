package app.webview.error

/** A web page's load-failure listener, the one app.callbacks3 declares. */
typealias WebErrorListener = app.callbacks3.WebErrorListener

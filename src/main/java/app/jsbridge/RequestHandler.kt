package app.jsbridge

/** A JS bridge handler as the web page's view model (webview.WebViewModel) registers it. */
typealias RequestHandler<T> = JsiRequest<T>

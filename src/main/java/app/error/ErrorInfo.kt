package app.error

/**
 * A failed HTTP call as the Agatha log reports it (app.util.toErrorInfo builds it from a retrofit
 * HttpException): status [code], the request's [endPoint] URL and [method], the error body as
 * [message], and the error serial the user was shown as [traceId].
 */
class ErrorInfo(
    val code: Int,
    val endPoint: String,
    val method: String,
    val message: String,
    val traceId: String,
)

/*
 * Accepts log requests without sending them and always answers with a successful Response whose
 * body is null.
 */
package app.stub

import app.analytics.applog.AppLogRequestBody
import com.torlanix.retrofit.apiservice.AppLoggerService
import retrofit2.Response

class EmptyAppLoggerService : AppLoggerService {
    override suspend fun log(requestBody: AppLogRequestBody): Response<Any> {
        return Response.success(null)
    }
}

/*
 * RxJava function that wraps a SalePageV2Info in a SalePageWrapper when its return code equals
 * API0001's name, and otherwise returns SalePageWrapper.EMPTY.
 */
package salepage;

import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

import io.reactivex.functions.Function;
import app.api.ApiReturnCode;

public final class SalePageWrapperMapper implements Function {
    @Override
    public final Object apply(Object obj) throws Exception {
        SalePageV2Info salePageV2Info = (SalePageV2Info) obj;
        // Returning the shared EMPTY instance lets later steps test for it by identity.
        return ApiReturnCode.API0001.name().equals(salePageV2Info.getReturnCode()) ? new SalePageWrapper(salePageV2Info) : SalePageWrapper.EMPTY;
    }
}

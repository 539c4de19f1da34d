/*
 * Turns each ShopInformation into a Flowable created from a MultiCallbackAdapter built with that
 * info; BUFFER keeps every emitted value queued until the subscriber requests it.
 */
package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation
import androidx.camera.core.impl.utils.futures.MultiCallbackAdapter
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

class MultiLangShopInfoMapper : Function<ShopInformation, Flowable<MultiLangShopInfo>> {
    override fun apply(info: ShopInformation): Flowable<MultiLangShopInfo> =
        Flowable.create<MultiLangShopInfo>(
            MultiCallbackAdapter(info),
            BackpressureStrategy.BUFFER,
        )
}

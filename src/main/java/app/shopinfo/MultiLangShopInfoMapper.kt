package app.shopinfo

import com.torlanix.data.model.shopintroduction.ShopInformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function

class MultiLangShopInfoMapper : Function<ShopInformation, Flowable<MultiLangShopInfo>> {
    /**
     * Each shop information becomes a new Flowable; BUFFER keeps every emitted item instead of
     * dropping under backpressure.
     */
    override fun apply(info: ShopInformation): Flowable<MultiLangShopInfo> =
        Flowable.create<MultiLangShopInfo>(
            // the loader emits the info with its multilingual summary (or the info alone when it fails)
            { emitter -> CoroutineScope(Dispatchers.IO).launch { MultiLangShopInfoLoader(true, info, emitter, emitter, info).invokeSuspend() } },
            BackpressureStrategy.BUFFER,
        )
}

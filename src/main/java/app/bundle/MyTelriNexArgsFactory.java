package app.bundle;

import android.os.Bundle;

import com.torlanix.base.router.args.MyTelriNexArgs;

// 定義一個類，是用來「生產」 Bundle 的工廠
public final class MyTelriNexArgsFactory {

    // 唯一的產品生產線：輸入訂單號，產出準備好的 Bundle
    public static Bundle createBundle(String orderId) {
        // 在這裡封裝 MyTelriNexArgs 的實例化邏輯
        MyTelriNexArgs args = new MyTelriNexArgs(orderId);

        // 將設定好的 args 轉換成最終需要的 Bundle 產品並回傳
        return args.toBundle();
    }
}

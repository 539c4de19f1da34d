package com.torlanix.module.promotion.ui.v2;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.SalePageItem;
import app.promotion.PromoteExitDialogListener;
import app.promotion.PromotionAdapter;
import app.promotion.PromotionTargetType;
import app.resource.StringResources;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Timer;

/**
 * The promotion page from before the promotion engine (the v2 page). The page itself is not in the tree: this holds
 * only what its parts call: its countdown's timer tick (PromoteCountDownTask) and exit dialog (PromoteExitDialogListener),
 * its list's rows (PromotionAdapter, filled by PromoteSalePageObserver) with their holders' taps, and its add to cart
 * (SalePageDetailClickListener, PromoteSkuObserver).
 */
public class PromoteDetailFragment extends Fragment {
    /** The main thread's handler that the countdown's timer ticks are posted to. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** What each countdown tick runs on the main thread. */
    public Runnable countDownRunnable;

    /** The timer of the countdown's ticks, cancelled when the promotion has ended (CountdownViewHolder). */
    public Timer countDownTimer;

    /** Whether the promotion takes the whole shop (its products are then marked so) or the products it lists. */
    public PromotionTargetType targetType;

    public boolean isOpenFromShoppingCart;

    /** The add to cart's events are the promotion detail's (PromotionDetail2) instead of the promotion page's. */
    public boolean usePromotionDetailTracking;

    public int shopId;

    public RecyclerView recyclerView;

    public View loadingView;

    /** The list's rows: the promotion's rows, then its products. */
    public final ArrayList items = new ArrayList();

    /** The products loaded so far, each with its index among them. */
    public final ArrayList<SalePageItem> salePageItems = new ArrayList<>();

    public final PromotionAdapter adapter = new PromotionAdapter();

    /** How many rows stand above the products. */
    public final HeaderCounter headerCounter = new HeaderCounter();

    /** The product whose add to cart was tapped, and its row. */
    public SalePageItem selectedSalePage;
    public int selectedPosition;

    /** Whether a product went into the cart from this page. */
    public final CartState cartState = new CartState();

    public final ShoppingCartHelper shoppingCartHelper = new ShoppingCartHelper();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** The server's message for a load that failed; its OK leaves the page. */
    public static void showErrorDialog(PromoteDetailFragment fragment, String message) {
        new AlertDialog.Builder(fragment.requireActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(fragment.getString(StringResources.ok), new PromoteExitDialogListener(fragment))
                .show();
    }

    public static final class HeaderCounter {
        public int count;
    }

    public static final class CartState {
        public boolean changed;
    }
}

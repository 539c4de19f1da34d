/*
 * Kotlin function that receives an Integer index and passes it to the hosting activity's
 * onIndexChanged when that activity implements IndexChangeListener. It always returns Unit.
 */
package product.list;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.IndexChangeListener;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductFragmentTitleAction implements Function1 {
    public final ProductFirstScreenFragment fragment;

    public ProductFragmentTitleAction(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final Integer i = (Integer)o;
        final String tag = ProductFirstScreenFragment.TAG;
        final FragmentActivity activity = fragment.getActivity();
        // A detached fragment has a null activity, and null fails instanceof, so in that case no
        // call is made.
        if (activity instanceof IndexChangeListener) {
            ((IndexChangeListener)activity).onIndexChanged(i);
        }
        return Unit.INSTANCE;
    }
}

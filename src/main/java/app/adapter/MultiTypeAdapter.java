/*
 * Maps each registered item class to a view type, a holder class, a layout and a listener, then
 * shows a list of mixed items in a RecyclerView. register hands out view types from zero upward
 * and stores the layout and holder class under that number. getItemViewType finds an item's type
 * from its runtime class, and onCreateViewHolder inflates the matching layout and builds the
 * holder through its View constructor. Row taps go to the dispatcher, which passes them to the
 * listener registered for the tapped item's class. Types must be registered before the adapter is
 * asked for views.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Usage
 * Build MultiTypeAdapter with support base type (Base) by registering class type to
 * adapter association such as viewType, viewHolder and Layout Resource Id and also
 * provide an item listener.
 *
 * <code>
 *     MultiTypeAdapter<Base> adapter = new MultiTypeAdapter<>();
 *     adapter.register(Animal.class, AnimalViewHolder.class, R.layout.item_animal, listener);
 * </code>
 */

final public class MultiTypeAdapter<Base> extends RecyclerView.Adapter {

    //// region data model ////////////////////////////////////////////////////
    public int typeCount = 0;

    /**
     * Rows in display order; positions from RecyclerView index this list directly.
     */
    public List<Base> items = new ArrayList<>();

    /**
     * Holder class for each view type, keyed by the number register assigned.
     */
    public final SparseArray<Class<? extends ItemViewHolder>> holderClasses = new SparseArray<>();

    /**
     * Layout resource for each view type, using the same keys as holderClasses.
     */
    public final SparseArray<Integer> layoutIds = new SparseArray<>();

    /**
     * Binding for each item class; lookups use the exact runtime class, so a subclass of a
     * registered type finds nothing.
     */
    public HashMap<Class, ViewTypeBinding> typeBindings = null;

    public static final class ViewTypeBinding {
        public int viewType;
        public ItemListener listener;
    }

    //// region constructor ///////////////////////////////////////////////////

    public MultiTypeAdapter() {
        typeBindings = new HashMap<>();
    }

    //// region public api type binding /////////////////////////////////////

    public <T> void register(Class<T> type,
                             Class<? extends ItemViewHolder<T>> holderClass,
                             @LayoutRes int layoutId,
                             ItemListener<T> listener) {
        // View types are 0, 1, 2 and so on in registration order; registering a class again
        // replaces its binding but still takes a new number.
        int viewType = typeCount;
        ViewTypeBinding binding = new ViewTypeBinding();
        binding.viewType = viewType;
        binding.listener = listener;
        typeBindings.put(type, binding);

        layoutIds.put(typeCount, layoutId);
        // SparseArray.append suits keys added in rising order, which typeCount provides.
        holderClasses.append(typeCount, holderClass);
        ++typeCount;
    }


    //// region internal listener /////////////////////////////////////////////////////

    public final ItemListener<Base> dispatcher = new ItemListener<Base>() {
        @Override
        public void onItemEvent(int type, Object item) {
            // Finds the listener by the tapped item's class and forwards the event type and item
            // unchanged.
            ViewTypeBinding binding = typeBindings.get(item.getClass());
            if (binding.listener != null) {
                binding.listener.onItemEvent(type, item);
            }
        }
    };

    //// region implements RecyclerView.Adapter /////////////////////////////////////

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns INVALID_TYPE for unregistered classes, and such rows get a bare
        // View.
        if (viewType == RecyclerView.INVALID_TYPE) {
            return new EmptyHolder(new View(parent.getContext()));
        }

        final Class<? extends ItemViewHolder> holderClass = holderClasses.get(viewType);
        final Object[] paramObjects = new Object[1];
        final Integer layoutId = layoutIds.get(viewType);

        try {
            paramObjects[0] = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            // The holder class needs a public constructor that takes a single View.
            final Constructor<?> constructor = holderClass.getConstructor(new Class[]{View.class});
            ItemViewHolder holder = (ItemViewHolder) constructor.newInstance(paramObjects);
            holder.listener = new ItemViewHolder.ItemListener() {
                @Override
                public void onClick(int index) {
                    // A tap on a row goes to its type's listener as event 0 with the row's item.
                    if (index >= 0 && index < items.size()) {
                        dispatcher.onItemEvent(0, items.get(index));
                    }
                }
            };
            return holder;
        } catch (Exception e) {
            // Any failure here, such as inflation or a missing constructor, yields an empty holder
            // in place of an exception.
            return new EmptyHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items.get(position));
    }


    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class c = items.get(position).getClass();
        ViewTypeBinding binding = typeBindings.get(c);
        if (binding == null) {
            return RecyclerView.INVALID_TYPE;
        }
        return binding.viewType;
    }
}

package app.model.item;

/**
 * One row of the search page list (com.torlanix.search.SearchResultAdapter): the view type picks the
 * row's holder, the data is what the row shows. T records the kind of data, as the holders' type does.
 */
public interface SearchItem<T> {

    int getViewType();

    Object getData();
}

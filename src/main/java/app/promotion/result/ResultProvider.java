package app.promotion.result;

/**
 * Single-method contract for objects that hand back a result of type T.
 */
public interface ResultProvider<T> {

	public T getResult();

}

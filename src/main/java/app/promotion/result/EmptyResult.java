/*
 * ResultProvider whose getResult always returns null and carries no payload.
 */
package app.promotion.result;

public final class EmptyResult implements ResultProvider<Object> {

	@Override
	public final Object getResult() {
		return null;
	}
}

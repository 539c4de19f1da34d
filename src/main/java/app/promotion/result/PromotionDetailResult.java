package app.promotion.result;

import com.torlanix.data.model.promotion.PromotionDetail;

/**
 * ResultProvider that returns its public detail field, which is null until a caller assigns it.
 */
public final class PromotionDetailResult implements ResultProvider<Object> {

	public PromotionDetail detail;

	@Override
	public final Object getResult() {
		return detail;
	}
}

package countdown;

/**
 * A promotion countdown's remaining time (the promotion rows' countdown, app.promotion.CountDownViewHolder and
 * app.promotion.holder.CountdownViewHolder).
 */
public final class CountDownCalculator {

    private CountDownCalculator() {
    }

    /**
     * Remaining time split into units; each field is what remains after the larger units, e.g.
     * 90061000 ms gives 1 day, 1 h, 1 min, 1 s.
     */
    public static final class CountdownTime {
        public long days;
        public long hours;
        public long minutes;
        public long seconds;
    }
}

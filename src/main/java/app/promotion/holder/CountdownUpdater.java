package app.promotion.holder;

/**
 * 更新倒數計時 ViewHolder 的 interface
 */
public interface CountdownUpdater {
    /**
     * Called repeatedly to redraw remaining time from the current clock.
     */
    void updateCountdown();
}

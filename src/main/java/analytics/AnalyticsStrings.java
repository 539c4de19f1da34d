package analytics;

import app.resources.R;

/** Analytics labels the home layout's taps are tracked under (LayoutClickHandler). */
public final class AnalyticsStrings {
    public static int fa_home = R.string.fa_home;
    public static int fa_old_hot_sale_ranking_more = R.string.fa_old_hot_sale_ranking_more;
    public static int fa_old_blog_official_more = R.string.fa_old_blog_official_more;
}

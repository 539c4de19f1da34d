/*
 * Pairs int arrays with index fields. Each field named after an array plus an underscore and a
 * suffix gives a position in that array. For every array the matching index fields run from 0 to
 * its length minus one, so every index is in range.
 */
package app.resource;

public final class StyleableAttrs {
    /**
     * For example, AutoResizeTextView_textSize = 3 picks the fourth and last entry of
     * AutoResizeTextView, 2130969792, while the other three fields address positions 0 to 2.
     */
    public static int AutoResizeTextView_autoResize = 0;
    public static int AutoResizeTextView_maxTextSize = 1;
    public static int AutoResizeTextView_minTextSize = 2;
    public static int AutoResizeTextView_textSize = 3;
    public static int CmsColumnsView_columnCount = 0;
    public static int CmsColumnsView_insideMargin = 1;
    public static int CmsColumnsView_rowCount = 2;
    public static int CustomTheme_gifMoviewViewStyle = 0;
    public static int DotTextView_badge_color = 0;
    public static int DotTextView_badge_isshow = 1;
    public static int DotTextView_badge_text = 2;
    public static int DotTextView_badge_textsize = 3;
    public static int GifMoviewView_gif = 0;
    public static int GifMoviewView_paused = 1;
    public static int MaxLimitedRelativeLayout_maxHeight = 0;
    public static int NYViewsForeground_ny_views_foreground = 0;
    public static int TorlaNixInputView_errorBackground = 0;
    public static int TorlaNixInputView_errorIcon = 1;
    public static int TorlaNixInputView_errorMsg = 2;
    public static int TorlaNixInputView_errorMsgColor = 3;
    public static int TorlaNixInputView_inputTextColor = 4;
    public static int TorlaNixInputView_inputTitle = 5;
    public static int TorlaNixInputView_normalBackground = 6;
    public static int TorlaNixInputView_normalIcon = 7;
    /**
     * Indices restart at 0 for each array. NyProductGapView_npgShowText and
     * NyProductPriceView_nppLabelPosition are both 0 but address different arrays.
     */
    public static int NyProductGapView_npgShowText = 0;
    public static int NyProductPriceView_nppLabelPosition = 0;
    public static int NyProductPriceView_nppPriceTextSize = 1;
    public static int NyProductPriceView_nppSuggestPriceTextSize = 2;
    public static int ScrimInsetsView_insetForeground = 0;
    public static int ServiceDescriptionChildView_childDescripString = 0;
    public static int ServiceDescriptionChildView_childHeadString = 1;
    public static int ServiceDescriptionChildView_childRefString = 2;
    public static int ServiceDescriptionHeadView_HeadString = 0;
    public static int SquareImageView_accordingTo = 0;
    public static int TimerView_unitType = 0;
    /**
     * Within every array of more than one entry the values ascend, and the index fields follow
     * that order. Inserting a value in the middle shifts every later position, so the matching
     * index fields must be renumbered along with it.
     */
    public static int[] AutoResizeTextView = {2130968650, 2130969412, 2130969422, 2130969792};
    public static int[] CmsColumnsView = {2130968877, 2130969186, 2130969583};
    public static int[] CustomTheme = {2130969124};
    public static int[] DotTextView = {2130968675, 2130968676, 2130968677, 2130968678};
    public static int[] GifMoviewView = {2130969123, 2130969528};
    public static int[] MaxLimitedRelativeLayout = {2130969408};
    public static int[] NYViewsForeground = {2130969496};
    /**
     * The eight entries line up with the TorlaNixInputView indices 0 to 7.
     */
    public static int[] TorlaNixInputView = {
            2130969027,
            2130969030,
            2130969034,
            2130969035,
            2130969183,
            2130969184,
            2130969470,
            2130969471
    };
    /**
     * An array with one entry pairs with a single index field of 0, as here with
     * NyProductGapView_npgShowText.
     */
    public static int[] NyProductGapView = {2130969472};
    public static int[] NyProductPriceView = {2130969483, 2130969484, 2130969485};
    public static int[] ScrimInsetsView = {2130969185};
    public static int[] ServiceDescriptionChildView = {2130968778, 2130968779, 2130968780};
    public static int[] ServiceDescriptionHeadView = {2130968576};
    public static int[] SquareImageView = {2130968579};
    public static int[] TimerView = {2130969874};
}

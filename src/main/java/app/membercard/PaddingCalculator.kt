package app.membercard

/**
 * A CMS block's padding given as a percentage of the screen: [percentage] of [screenHeightPixels] parts in
 * [baseValue] (100: 10 on a 2000px screen gives 200px), in whole pixels.
 */
object PaddingCalculator {

    @JvmStatic
    fun calculatePadding(percentage: Int, screenHeightPixels: Int, baseValue: Int): Int =
        percentage * screenHeightPixels / baseValue
}

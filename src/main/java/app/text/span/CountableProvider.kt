package app.text.span

/**
 * A looping pager's adapter that counts its real items as materials (CmsBannerPagerAdapter): the
 * pages repeat [materialCount] items, which is its [RealCountProvider] count.
 */
interface CountableProvider : RealCountProvider {
    val materialCount: Int

    override fun getRealCount(): Int = materialCount
}

/*
 * One-method contract through which a view configures itself from a section wrapper.
 */
package app.customui.bar

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

interface SectionView {
    fun setup(sectionWrapper: CustomUISectionWrapper)
}

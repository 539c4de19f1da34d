/*
 * Contract for anything that can apply an ImageSetting passed to it.
 */
package app.data

interface ImageSettingTarget {
    fun setCustomSetting(setting: ImageSetting)
}

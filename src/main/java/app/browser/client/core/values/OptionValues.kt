package app.browser.client.core.values

object OptionValues {
    /** The text encodings a page can be read in. */
    @JvmField
    val ENTRIES = arrayOf("ISO-8859-1", "UTF-8", "GBK", "Big5", "ISO-2022-JP", "SHIFT_JIS", "EUC-JP", "EUC-KR")
}

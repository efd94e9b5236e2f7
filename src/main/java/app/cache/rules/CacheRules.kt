/*
 * Holds a fixed list of two predicates over a URL, CRC and file name; each matches one CRC value
 * with a case-insensitive URL extension and ignores the file name.
 */
package app.cache.rules

object CacheRules {

    private val FILTERS = listOf(
            JsFileRule,
            PngFileRule
    )

    fun getFilters() = FILTERS

}

private object JsFileRule : (String, Int, String) -> Boolean {

    override fun invoke(url: String, crc: Int, fileName: String): Boolean {
        return crc == -2 && url.endsWith(".js", true)
    }

}

private object PngFileRule : (String, Int, String) -> Boolean {

    override fun invoke(url: String, crc: Int, fileName: String): Boolean {
        return crc == -1 && url.endsWith(".png", true)
    }
}

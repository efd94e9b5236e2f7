package positions

/**
 * A span of character offsets in a text: [start] inclusive, [end] exclusive.
 */
data class ItemPosition(val start: Int, val end: Int)

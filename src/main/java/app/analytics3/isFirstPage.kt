package app.analytics3

/** Page 0 is the first page: it replaces what was loaded before instead of adding to it. */
val Page<*>.isFirstPage: Boolean
    get() = number == 0

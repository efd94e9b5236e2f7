package app.analytics3

/** True for the page the paginator numbers 0, the first one loaded after a (re)start. */
val Page<*>.isFirstPage: Boolean
    get() = number == 0

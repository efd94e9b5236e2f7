package app.support

val Int.isEven: Boolean
    get() {
        return this % 2 == 0
    }

val Int.isOdd: Boolean
    get() {
        // The remainder keeps its sign: -3 % 2 is -1, so compare against zero.
        return this % 2 != 0
    }

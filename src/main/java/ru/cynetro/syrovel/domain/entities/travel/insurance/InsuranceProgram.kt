/*
 * Ties three insurance program constants to num codes and looks a constant up from its code.
 */
package ru.cynetro.syrovel.domain.entities.travel.insurance

enum class InsuranceProgram(val num: String) {
    MINIMAL("00001"),
    SUFFICIENT("00002"),
    MAXIMAL("00003");

    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose num matches the
         * argument; an unknown code such as "00004" gives null.
         */
        fun getTypeByValue(num: String): InsuranceProgram? {
            values().forEach { type ->
                if (type.num == num) return type
            }
            return null
        }
    }
}

/*
 * Pairs each order field kind with an uppercase Russian caption in filedName, which is a plain
 * string and not a lookup key. UNKNOWN has an empty caption.
 */
package ru.cynetro.syrovel.domain.entities

enum class OrderFieldType(val filedName: String) {
    ORDER_NUMBER("НОМЕР ЗАКАЗА"),
    ORDER_DATE("ДАТА ЗАКАЗА"),
    ORDER_DATE_AND_TIME("ДАТА И ВРЕМЯ ЗАКАЗА"),
    PURCHASED("СПИСАНО"),
    PRICE("ЦЕНА"),
    PIN_CODE("ПИНКОД"),
    VALID_DATE("ДЕЙСТВИТЕЛЕН"),
    ACTIVATION_DATE("СРОК АКТИВАЦИИ"),
    VALIDITY_DATE("СРОК ДЕЙСТВИЯ"),
    TOTAL_PRICE("ИТОГО"),
    TOTAL_COUNT("КОЛИЧЕСТВО"),
    COUPON("КУПОН"),
    EMPTY_STUB("ЗАГЛУШКА"),

    UNKNOWN("")
}

package ru.cynetro.syrovel.domain.entities.travel.flight

enum class DocumentType {

    /**
     * Внутренний паспорт
     */
    RUSSIAN_FEDERATION_PASSPORT,

    /**
     * Загранпаспорт
     */
    INTERNATIONAL_PASSPORT,

    /**
     * Паспорт иностранного государства
     */
    FOREIGN_PASSPORT,

    SEAMAN_PASSPORT,


    /**
     * Военный билет
     */
    MILITARY_CARD,

    /**
     * Вид на жительство
     */
    RESIDENCE_PERMIT,

    /**
     * Свидетельство о рождении
     */
    BIRTH_CERTIFICATE;

    /**
     * Only an international passport must carry an expiry date. A foreign passport shows the field
     * without requiring it.
     */
    fun requiresExpirationDate() = this == INTERNATIONAL_PASSPORT

    fun visibleExpirationDate() = this == INTERNATIONAL_PASSPORT || this == FOREIGN_PASSPORT
}

package ru.cynetro.syrovel.domain.entities

/**
 * Constants are lowercase, so renaming one changes its name string.
 */
enum class AppmetricaOrderParamsSource {
    certtificates, // при покупке сертификата
    coupons, // при покупке «купона»
}

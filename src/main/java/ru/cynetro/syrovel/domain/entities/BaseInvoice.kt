package ru.cynetro.syrovel.domain.entities

/**
 * Common base of the stand-alone invoice classes (BrivoZoInvoice, BrivoZoPromocodeInvoice,
 * MinimalContentInvoice); they add their own fields and need nothing from it.
 */
abstract class BaseInvoice

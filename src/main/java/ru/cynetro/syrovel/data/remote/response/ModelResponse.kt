/*
 * A marker interface with no members that response classes such as
 * OffersAndPartnersSectionResponse implement.
 */
package ru.cynetro.syrovel.data.remote.response

interface ModelResponse

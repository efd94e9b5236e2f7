/*
 * Top-level response that wraps a list of GiftVariantSectionsResponse groups.
 */
package ru.cynetro.syrovel.data.remote.response

class GiftsVariantsResponse(
    val list: List<GiftVariantSectionsResponse>
): ModelResponse

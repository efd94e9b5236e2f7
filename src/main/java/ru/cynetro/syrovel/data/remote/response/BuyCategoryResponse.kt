/*
 * Holds an untyped data payload whose structure must be checked at runtime.
 */
package ru.cynetro.syrovel.data.remote.response

class BuyCategoryResponse(val data: Any) : ModelResponse

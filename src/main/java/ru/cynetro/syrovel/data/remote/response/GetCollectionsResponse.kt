/*
 * A response type carrying no fields of its own.
 */
package ru.cynetro.syrovel.data.remote.response

class GetCollectionsResponse : ModelResponse

/*
 * Marks a reply that has no body fields but is still typed as a ModelResponse.
 */
package ru.cynetro.syrovel.data.remote.response

class EmptyResponse : ModelResponse

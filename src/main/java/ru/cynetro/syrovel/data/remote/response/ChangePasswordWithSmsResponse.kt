package ru.cynetro.syrovel.data.remote.response

/**
 * Body of a call whose answer the app only waits for; no field of it is read.
 */
class ChangePasswordWithSmsResponse : ModelResponse

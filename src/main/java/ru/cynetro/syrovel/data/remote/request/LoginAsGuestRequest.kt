/*
 * Declares a request type with no fields, so an instance carries no data.
 */
package ru.cynetro.syrovel.data.remote.request

class LoginAsGuestRequest

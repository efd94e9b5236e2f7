/*
 * Declares SuccessData, an empty class with no properties or members.
 */
package ru.cynetro.syrovel.data.remote.response

class SuccessData

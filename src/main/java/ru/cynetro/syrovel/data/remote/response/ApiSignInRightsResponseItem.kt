/*
 * Response item pairing an optional title with optional checkboxes.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.ArrayList

data class ApiSignInRightsResponseItem(
        val title: String?,
        val checkboxes: ArrayList<SignInRightsChbx>?
        ) : ModelResponse

package app.editprofile

import base.BaseViewModel

/**
 * Same test as SuccessStatusCheck: passes only SUCCESS load states.
 */
internal val SuccessStatusFilter: (BaseViewModel.LoadState) -> Boolean =
    { it == BaseViewModel.LoadState.SUCCESS }

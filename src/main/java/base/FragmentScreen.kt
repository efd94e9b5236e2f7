package base

import app.analytics3.BooleanFlagHolder

/** A fragment screen; with flag set the host activity opens it as a new root (see BooleanFlagHolder). */
abstract class FragmentScreen(flag: Boolean) : BooleanFlagHolder(flag)

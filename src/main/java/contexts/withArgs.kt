package contexts

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Puts what [block] writes into a new argument bundle of this fragment and returns the fragment. */
fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T = apply { arguments = Bundle().apply(block) }

/** Same as [Fragment.withArgs], called with the fragment as the first argument. */
@JvmName("withArgsOf")
fun <T : Fragment> withArgs(fragment: T, block: Bundle.() -> Unit): T = fragment.withArgs(block)

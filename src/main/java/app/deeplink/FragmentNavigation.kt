package app.deeplink

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import base.FragmentScreen
import app.feature.FeatureProvider
import navigation.FeatureScreen

/**
 * Every use of the returned screen yields this same fragment instance.
 */
fun Fragment.toFragmentScreen(): qt.b_2 {
    val fragment = this

    return object : FragmentScreen(true) {
        override fun c(): Fragment = fragment
    }
}

fun Intent.toIntentScreen(): qt.b_2 {
    val intent = this

    return object : qt.b_2() {
        override fun b(context: Context): Intent = intent
    }
}

/**
 * A FeatureProvider fragment carries its feature into the screen. Any other fragment gets a plain
 * screen.
 */
fun Fragment.toFeatureScreen(): qt.b_2 {
    val fragment = this

    return if (fragment is FeatureProvider) {
        object : FeatureScreen(feature = fragment.getFeature()) {
            override fun c(): Fragment = fragment
        }
    } else {
        object : qt.b_2() {
            override fun c(): Fragment = fragment
        }
    }
}

/*
 * Wraps a fragment or intent as a NavigationScreen so that navigation code can open it. Each
 * function captures its receiver and returns that same object from the screen's factory method.
 */
package app.deeplink

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import base.FragmentScreen
import app.feature.FeatureProvider
import app.navigation.NavigationScreen
import navigation.FeatureScreen

fun Fragment.toFragmentScreen(): NavigationScreen {
    val fragment = this

    return object : FragmentScreen(true) {
        override fun createFragment(): Fragment = fragment
    }
}

fun Intent.toIntentScreen(): NavigationScreen {
    val intent = this

    return object : NavigationScreen() {
        override fun getActivityIntent(context: Context): Intent = intent
    }
}

/**
 * Fragments that implement FeatureProvider become FeatureScreens carrying their feature; all
 * others become plain NavigationScreens.
 */
fun Fragment.toFeatureScreen(): NavigationScreen {
    val fragment = this

    return if (fragment is FeatureProvider) {
        object : FeatureScreen(feature = fragment.getFeature()) {
            override fun getFragment(): Fragment = fragment
        }
    } else {
        object : NavigationScreen() {
            override fun getFragment(): Fragment = fragment
        }
    }
}

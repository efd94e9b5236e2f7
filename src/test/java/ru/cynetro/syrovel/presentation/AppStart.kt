package ru.cynetro.syrovel.presentation

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not part of the test run): `-Dstart.user=new` (default) starts as a
 * new user, `-Dstart.user=signed` as the seed user signed in, who enters the PIN 1234 on the passcode screen.
 * Prints the open screens and their texts and writes PNG screenshots to target/start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val harness = StartHarness()
        try {
            val signed = System.getProperty("start.user") == "signed"
            if (signed) harness.signIn()
            val activity = harness.launch()
            fun show(step: String, wait: Long) {
                harness.settle(wait)
                println("== $step: " + harness.screens(activity).joinToString(" > ") { it.javaClass.simpleName })
                println(harness.texts(activity.window.decorView).joinToString(" | "))
                harness.screenshot(activity, File("target/start/$step.png"))
            }
            show("splash", 0)
            show("next", 4000)
            if (signed) {
                harness.enterPin(activity, "1234")
                show("main", 4000)
            }
        } finally {
            harness.stop()
        }
    }
}

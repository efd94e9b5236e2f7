package ru.cynetro.syrovel.presentation

import android.widget.TextView
import app.core.di.MainBottomBarFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.cynetro.syrovel.presentation.coupons.page
import ru.cynetro.syrovel.presentation.coupons.tap
import ru.cynetro.syrovel.presentation.coupons.view
import ru.melrano.syrovel.R

/**
 * The README's start command (not part of the test run): `-Dstart.user=new` (default) starts as a
 * new user, `-Dstart.user=signed` as the seed user signed in, who enters the PIN 1234 on the passcode screen;
 * with `-Dstart.pay=true` the signed-in user then buys a coupon by card and is shown the billing stand-in's page.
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
                if (System.getProperty("start.pay") == "true") {
                    harness.screen<MainBottomBarFragment>(activity).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                        .selectedItemId = R.id.actionCoupons
                    harness.settle(2000)
                    harness.tap(activity, "Скидка 20% на продукты")
                    harness.tap(activity, "#flButtonPurchase")
                    (harness.view(activity, "#etCurrencyWithdrawalRub") as TextView).text = "240"
                    harness.tap(activity, "#cbDisclaimer")
                    harness.tap(activity, "#btnCheckout", 3000)
                    show("pay", 0)
                    println(harness.page(activity).second)
                }
            }
        } finally {
            harness.stop()
        }
    }
}

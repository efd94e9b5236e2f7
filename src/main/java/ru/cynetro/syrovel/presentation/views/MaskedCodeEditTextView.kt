/*
 * An EditText for entering codes, made to offer no text actions. A callback that refuses to create
 * action modes, disabled long clicks and disabled suggestions block the usual menus.
 * getSelectionStart reports -1 during paste checks, and every touch-down turns off the insertion
 * handle through reflection. A click on the field always moves focus back to it.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText

/**
 * Code input that offers no selection menu, no long click and no paste.
 */
class MaskedCodeEditTextView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        // Runs at construction, before any touch or long press can reach the view.
        disableSelectionMenu()
        initListeners()
    }

    private fun disableSelectionMenu() {
        // onCreateActionMode returns false, so the selection action mode is cancelled before any
        // menu is shown.
        customSelectionActionModeCallback = NoOpActionModeCallback()
        isLongClickable = false
    }

    private fun initListeners() {
        customSelectionActionModeCallback = NoOpActionModeCallback()
        isLongClickable = false
        // The click listener is what lets a tap refocus the field.
        setOnClickListener { view ->
            refocusOnClick(view)
        }
    }

    /**
     * When the view already has focus, it is cleared and requested again, so focus-change handling
     * runs again; an unfocused view just requests focus.
     */
    private fun refocusOnClick(view: View?) {
        view?.let {
            if (!it.isFocused) {
                requestFocus()
            } else {
                clearFocus()
                requestFocus()
            }
        }
    }

    // Turns off the editor's insertion handle through reflection; failures are ignored.
    private fun disableInsertionHandle() {
        try {
            // mEditor is a private TextView field and mInsertionControllerEnabled is a field of
            // android.widget.Editor; if either lookup or write throws, the handle keeps its
            // default behaviour.
            val editorField = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val editorObject = editorField.get(this)
            val editorClass = Class.forName("android.widget.Editor")
            val mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled")
            mInsertionControllerEnabledField.isAccessible = true
            mInsertionControllerEnabledField.set(editorObject, false)
        } catch (_: Exception) {
        }
    }

    // Reports no selection while canPaste() is on the call stack, so paste is never offered.
    override fun getSelectionStart(): Int {
        val trace = java.lang.Thread.currentThread().stackTrace
        // Every frame is checked by method name only, whatever its class, and the whole stack is
        // captured on each call.
        for (i in trace.indices) {
            if (trace[i].methodName == "canPaste") {
                return -1
            }
        }
        // Outside canPaste the real selection start is returned, so typing and cursor placement
        // work normally.
        return super.getSelectionStart()
    }

    override fun isSuggestionsEnabled(): Boolean {
        // Returning false turns suggestions off whatever the input type.
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The handle is switched off before super.onTouchEvent, so the flag is already false
            // when the editor handles this touch.
            disableInsertionHandle()
        }
        return super.onTouchEvent(event)
    }

    /**
     * Every callback declines or does nothing, so any action mode using it closes at once.
     */
    private inner class NoOpActionModeCallback : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // noop
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }
    }
}

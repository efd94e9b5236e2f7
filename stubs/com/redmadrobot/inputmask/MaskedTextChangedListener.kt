// Stand-in: input-mask-android (served by no registry), written from its callers. Formats an
// EditText's text with a mask as the user types: [0] a digit, [9] an optional digit, [A]/[a] a
// letter, [_]/[-] a letter or digit, {x} a fixed character, anything else a literal. Of the primary
// and the affine formats, the one that fits the text best is used.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import java.lang.ref.WeakReference

open class MaskedTextChangedListener(
    private val primaryFormat: String,
    field: EditText
) : TextWatcher, View.OnFocusChangeListener {

    var affineFormats: List<String> = emptyList()
    var affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING
    var autocomplete: Boolean = true

    private val field = WeakReference(field)
    private var deleting = false
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        deleting = before > 0 && count == 0
    }

    override fun afterTextChanged(edit: Editable) {
        if (formatting) return
        val input = edit.toString()
        val result = format(input, autocomplete && !deleting)
        if (result != input) {
            formatting = true
            edit.replace(0, edit.length, result)
            formatting = false
        }
        // The caret always goes to the end here, even after an edit in the middle; the library
        // keeps it where the edit left it.
        field.get()?.setSelection(edit.length)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val editText = field.get() ?: return
        if (autocomplete && hasFocus && editText.text.isEmpty()) {
            editText.setText(format("", true))
            editText.setSelection(editText.text.length)
        }
    }

    private fun format(input: String, complete: Boolean): String =
        (listOf(primaryFormat) + affineFormats)
            .map { apply(parse(it), input, complete) }
            .maxByOrNull { affinity(it, input) }!!

    private fun affinity(result: String, input: String): Int = when (affinityCalculationStrategy) {
        AffinityCalculationStrategy.PREFIX -> result.commonPrefixWith(input).length
        AffinityCalculationStrategy.WHOLE_STRING -> input.count { it in result }
    }

    private class Token(val char: Char, val slot: Boolean) {
        fun accepts(c: Char) = when (char) {
            '0', '9' -> c.isDigit()
            'A', 'a' -> c.isLetter()
            else -> c.isLetterOrDigit()
        }
    }

    private fun parse(format: String): List<Token> {
        val tokens = mutableListOf<Token>()
        var inSlots = false
        var inFixed = false
        for (c in format) {
            when {
                c == '[' && !inFixed -> inSlots = true
                c == ']' && inSlots -> inSlots = false
                c == '{' && !inSlots -> inFixed = true
                c == '}' && inFixed -> inFixed = false
                else -> tokens += Token(c, inSlots)
            }
        }
        return tokens
    }

    private fun apply(tokens: List<Token>, input: String, complete: Boolean): String {
        val out = StringBuilder()
        var i = 0
        for (token in tokens) {
            if (token.slot) {
                // Input that does not fit is dropped until a character fits, and [9], [a] and [-]
                // are filled just like [0], [A] and [_], while the library lets an optional slot
                // stay empty: "[09]{.}[00]" with input "1.23" gives "12.3" here (the 9 takes the
                // 2), not "1.23".
                while (i < input.length && !token.accepts(input[i])) i++
                if (i >= input.length) break
                out.append(input[i++])
            } else if (i < input.length) {
                out.append(token.char)
                if (input[i] == token.char) i++
            } else if (complete) {
                out.append(token.char)
            } else {
                break
            }
        }
        return out.toString()
    }
}

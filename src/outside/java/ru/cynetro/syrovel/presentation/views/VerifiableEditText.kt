/*
 * A FrameLayout that wraps an inflated text input layout and edit text, and formats, checks and
 * flags what the user types. The constructor reads XML attributes into flags and chooses
 * validators and a validator type. onAttachedToWindow then installs a formatting TextWatcher that
 * matches that type. Each formatting watcher resets the end button to DEFAULT, clears the error
 * and forwards the text to afterTextChanged. validate runs on focus loss and on demand, checking
 * emptiness, then the validators, then any extra condition, and showError switches the error,
 * alert and question views to match. Saved state nests the super state in a Bundle together with
 * the child view ids.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.view.clicks
import ui.binding.VerifiableInputBinding
import app.input.format.AlphanumericWatcher
import app.input.format.CardNumberWatcher
import app.input.format.DateWatcher
import app.input.format.FieldValidator
import app.input.format.MixedScriptWatcher
import app.input.format.PhoneNumberWatcher
import app.input.format.PrefixWatcher
import app.input.format.SeriesNumberWatcher
import formatting.Validators
import formatting.digitsOnly
import app.input.format.digitsWithoutFirst
import app.ui.helpers.SimpleTextWatcher
import app.ui.helpers.setThrottleClickListener
import ru.melrano.syrovel.R
import app.support.EmptyValues

class VerifiableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Selects which end view setEditTextProperButton shows; through setButtonType, PROGRESS and
     * DONE also disable typing.
     */
    enum class DrawableType { DELETE, DONE, PROGRESS, DEFAULT }

    /**
     * Decides how isEmpty measures emptiness and which watcher createValidationWatcher builds, and
     * is the key into additionalConditionsMap.
     */
    enum class ValidatorType { USUAL, PHONE, CARD, DATE, RUSSIAN_PASSPORT, BIRTH_CERTIFICATE, INTERNATIONAL_PASSPORT, FOREIGN_PASSPORT }

    /**
     * Built from the integer attribute at index 14 in setAttributes; the integer 3 has no branch
     * there and so maps to NONE.
     */
    enum class FieldKind {
        PERSON_NAME, EMAIL, DATE, CARD_NUMBER, BANK_TITLE, ACCOUNT_NUMBER, BIK_NUMBER, RUSSIAN_PASSPORT,
        BIRTH_CERTIFICATE, INTERNATIONAL_PASSPORT, FOREIGN_PASSPORT, NONE
    }

    /**
     * Set once in init; every method that uses it returns early when it is null.
     */
    private var binding: VerifiableInputBinding? = null

    /**
     * When the attribute makes this false, init gives the edit text a transparent background.
     */
    private var defaultBackground = true

    /**
     * When null, validate checks only emptiness and additionalConditionsMap.
     */
    private var validators: List<FieldValidator>? = null

    private var validatorType = ValidatorType.USUAL

    /**
     * The value is copied into each validator when Validators builds it, so a later errorText
     * change affects only the passesType failure message in validate.
     */
    private var errorMessage: String = " "
    /**
     * Returned by text when there is no binding, and shown as the error when a required field is
     * empty; setAttributes resets it when optional is set.
     */
    private var fallbackText: String = " "

    /**
     * When true, onLayout shrinks the inner layout and showError sets a single space as the layout
     * error instead of the message.
     */
    private var adjustHeight = false
    /**
     * Remembered so that clearing an error in showError brings the question view back.
     */
    private var questionShown = false
    /**
     * Combined in setInputEnabled so a button change never re-enables a field that the XML made
     * non-editable.
     */
    private var editable = true
    var optional = false
    /**
     * When true, onFocusChanged replaces the text with TextTrimmer.trim of it after focus is lost.
     */
    private var trimmed = false
    /**
     * Gates both the delete button listener in init and updateDeleteButton.
     */
    private var clearable = false

    /**
     * Called with the current text by every formatting watcher this class builds.
     */
    var afterTextChanged: ((String) -> Unit)? = null

    /**
     * The formatting watcher now attached, kept so it can be removed before a new one replaces it.
     */
    private var textWatcher: TextWatcher? = null

    val text: String
        get() = binding?.let { it.textInputEditText.text.toString() } ?: fallbackText

    val type: ValidatorType
        get() = validatorType

    val error: CharSequence?
        get() = binding?.textInputLayout?.error

    private var textChecker: () -> Boolean = {
        binding?.textInputEditText?.text?.length?.let {
            it > 0
        } ?: false
    }

    /**
     * Callers put extra checks here, keyed by validator type; passesType treats a missing entry as
     * a pass.
     */
    val additionalConditionsMap = mutableMapOf<ValidatorType, (String) -> Boolean>()

    var errorText: String
        get() = errorMessage
        set(value) {
            errorMessage = value
        }

    /**
     * Typing stays off while a button state asks for it or while the field is non-editable.
     */
    private fun setInputEnabled(enableButton: Boolean) {
        val binding = binding ?: return
        binding.textInputEditText.isEnabled = enableButton && editable
    }

    /**
     * Validation sees the text before trimming, because it runs before setText with the trimmed
     * value.
     */
    private fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus)
            validate(true)
        if (!hasFocus && trimmed)
            setText(TextTrimmer.trim(text))
    }

    /**
     * Returns false with no binding, so validate goes on to the validators. PHONE measures
     * digitsWithoutFirst() and CARD measures digitsOnly() of the text, so the field can count as
     * empty while other characters remain.
     */
    private fun isEmpty(): Boolean {
        val binding = binding ?: return false
        return when (validatorType) {
            ValidatorType.USUAL -> binding.textInputEditText.text.toString().isEmpty()
            ValidatorType.PHONE -> binding.textInputEditText.text.toString().digitsWithoutFirst().isEmpty()
            ValidatorType.CARD -> binding.textInputEditText.text.toString().digitsOnly().isEmpty()
            ValidatorType.DATE -> binding.textInputEditText.text.toString().isEmpty()
            ValidatorType.BIRTH_CERTIFICATE, ValidatorType.INTERNATIONAL_PASSPORT,
            ValidatorType.FOREIGN_PASSPORT, ValidatorType.RUSSIAN_PASSPORT -> binding.textInputEditText.text.toString().isEmpty()
        }
    }

    /**
     * isSaveEnabled lets onSaveInstanceState and onRestoreInstanceState run. Attributes are read
     * before the listener block, so clearable and defaultBackground hold their XML values when it
     * checks them.
     */
    init {
        isSaveEnabled = true
        val view = View.inflate(context, R.layout.verifiable_edit_text_layout, this)
        binding = VerifiableInputBinding.bind(view)
        attrs?.let {
            setAttributes(attrs)
        }
        VerifiableInputBinding.bind(view).let { views ->
            if (!defaultBackground)
                // Loading a color resource through getDrawable gives a plain color drawable, used
                // here as a flat background.
                views.textInputEditText.background = ContextCompat.getDrawable(context, R.color.transparent)
            if (clearable) {
                // The delete button empties the text, drops both the edit text and layout errors,
                // and returns the end slot to DEFAULT.
                views.verifiableDeleteButton.setThrottleClickListener {
                    views.textInputEditText.text = SpannableStringBuilder("")
                    views.textInputEditText.error = null
                    views.textInputLayout.isErrorEnabled = false
                    setButtonType(DrawableType.DEFAULT)
                }
            }
            // The setOnFocusChangeListener override below replaces this listener but still calls
            // onFocusChanged.
            views.textInputEditText.setOnFocusChangeListener { _, hasFocus ->
                onFocusChanged(hasFocus)
            }
            // Returning false leaves the editor's own handling of the action in place after focus
            // is cleared.
            views.textInputEditText.setOnEditorActionListener { _, actionId, _ ->
                clearFocusOnDone(actionId)
                false
            }
        }
    }

    /**
     * Clears the text, detaches the old watcher, then sets the input type, a validator and a new
     * watcher for one of four document types; any other type throws IllegalStateException. Each
     * callback clears the edit text's own error instead of calling showError. The next
     * onAttachedToWindow replaces this watcher with one from createValidationWatcher for the same
     * type.
     */
    fun applyValidatorType(type: ValidatorType) {
        validatorType = type
        val binding = binding ?: return
        binding.textInputEditText.apply {
            text = null
            setTextInputLayoutFocusedRectEnabled(false)
            removeTextChangedListener(textWatcher)
            when (type) {
                ValidatorType.BIRTH_CERTIFICATE -> {
                    setInputType(InputType.TYPE_CLASS_TEXT)
                    validators = listOf(Validators.birthCertificate(errorMessage))
                    textWatcher = MixedScriptWatcher {
                        setButtonType(DrawableType.DEFAULT)
                        this.error = null
                        afterTextChanged?.invoke(it)
                    }
                }
                ValidatorType.INTERNATIONAL_PASSPORT -> {
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    validators = listOf(Validators.internationalPassport(errorMessage))
                    textWatcher = SeriesNumberWatcher {
                        setButtonType(DrawableType.DEFAULT)
                        this.error = null
                        afterTextChanged?.invoke(it)
                    }
                }
                ValidatorType.FOREIGN_PASSPORT -> {
                    setInputType(InputType.TYPE_CLASS_TEXT)
                    validators = listOf(Validators.foreignPassport(errorMessage))
                    textWatcher = AlphanumericWatcher {
                        setButtonType(DrawableType.DEFAULT)
                        this.error = null
                        afterTextChanged?.invoke(it)
                    }
                }
                ValidatorType.RUSSIAN_PASSPORT -> {
                    setInputType(InputType.TYPE_CLASS_NUMBER)
                    validators = listOf(Validators.russianPassport(errorMessage))
                    textWatcher = PhoneNumberWatcher {
                        setButtonType(DrawableType.DEFAULT)
                        this.error = null
                        afterTextChanged?.invoke(it)
                    }
                }
                else -> throw IllegalStateException("Неизвестный тип документа")
            }
        }
        // The watcher is attached outside apply, once textWatcher holds the instance chosen in the
        // branch.
        binding.textInputEditText.addTextChangedListener(textWatcher)
    }

    /**
     * Only IME_ACTION_DONE clears focus, which reaches onFocusChanged and so runs validate with
     * show set to true.
     */
    private fun clearFocusOnDone(actionId: Int) {
        val binding = binding ?: return
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> binding.textInputEditText.clearFocus()
        }
    }

    /**
     * Reads entries of the VerifiableEditText styleable by index. Order matters here: errorMessage
     * at index 3 is read before indices 7 and 14 build validators with it. optional at index 9 is
     * read before the final reset of fallbackText, which overrides any value from index 1.
     */
    private fun setAttributes(attrs: AttributeSet) {
        val binding = binding ?: return
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.VerifiableEditText, 0, 0)
        if (attributes.hasValue(5))
            binding.textInputLayout.hint = attributes.getString(5)
        if (attributes.hasValue(6)) {
            // Only 0 and 1 change the IME action; any other value leaves it as it is.
            when (attributes.getInt(6, -1)) {
                0 -> binding.textInputEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
                1 -> binding.textInputEditText.imeOptions = EditorInfo.IME_ACTION_DONE
            }
        }
        if (attributes.hasValue(2)) {
            editable = attributes.getBoolean(2, true)
            binding.textInputEditText.isEnabled = editable
            // Both the layout and the edit text lose clickability and focusability, so a
            // non-editable field can't take focus at all.
            if (!editable) {
                binding.textInputLayout.isClickable = false
                binding.textInputLayout.isFocusable = false
                binding.textInputLayout.isFocusableInTouchMode = false
                binding.textInputEditText.isClickable = false
                binding.textInputEditText.isFocusable = false
                binding.textInputEditText.isFocusableInTouchMode = false
            }
        }
        if (attributes.hasValue(13))
            trimmed = attributes.getBoolean(13, false)
        if (attributes.hasValue(4))
            adjustHeight = attributes.getBoolean(4, false)
        if (attributes.hasValue(3))
            errorMessage = attributes.getString(3) ?: EmptyValues.value
        if (attributes.hasValue(7)) {
            when (attributes.getInt(7, -1)) {
                0 -> {
                    // Phone input also sets validatorType, which later selects PrefixWatcher and
                    // the digit-based emptiness check.
                    binding.textInputEditText.inputType = InputType.TYPE_CLASS_PHONE
                    validatorType = ValidatorType.PHONE
                    validators = listOf(Validators.phone(errorMessage))
                    textChecker = {
                        binding.textInputEditText.text.toString().digitsWithoutFirst().length == 10
                    }
                }
                1 -> binding.textInputEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                2 -> binding.textInputEditText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                3 -> binding.textInputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        if (attributes.hasValue(8)) {
            // Replaces the whole filter array, so only this length limit stays in force.
            binding.textInputEditText.filters = arrayOf(InputFilter.LengthFilter(attributes.getInt(8, 0)))
        }
        if (attributes.hasValue(12)) {
            // The initial text goes in before onAttachedToWindow adds a formatting watcher, so no
            // watcher formats it.
            binding.textInputEditText.text = SpannableStringBuilder(attributes.getString(12))
        }
        if (attributes.hasValue(10))
            clearable = attributes.getBoolean(10, true)
        if (attributes.hasValue(11))
            defaultBackground = attributes.getBoolean(11, true)
        if (attributes.hasValue(1))
            fallbackText = attributes.getString(1) ?: EmptyValues.value
        if (attributes.hasValue(9)) {
            optional = attributes.getBoolean(9, false)
        }
        if (attributes.hasValue(0)) {
            // An icon set here is shown at once, and the DEFAULT button state shows it again
            // because its background is non-null.
            binding.endIcon.background = attributes.getDrawable(0)
            binding.endIcon.visibility = View.VISIBLE
        }
        if (attributes.hasValue(14)) {
            val kind = when (attributes.getInt(14, -1)) {
                0 -> FieldKind.PERSON_NAME
                1 -> FieldKind.EMAIL
                2 -> FieldKind.DATE
                4 -> FieldKind.CARD_NUMBER
                5 -> FieldKind.BANK_TITLE
                6 -> FieldKind.ACCOUNT_NUMBER
                7 -> FieldKind.BIK_NUMBER
                8 -> FieldKind.RUSSIAN_PASSPORT
                9 -> FieldKind.BIRTH_CERTIFICATE
                10 -> FieldKind.INTERNATIONAL_PASSPORT
                11 -> FieldKind.FOREIGN_PASSPORT
                else -> FieldKind.NONE
            }
            // Runs after index 7, so a document kind can overwrite the validators and
            // validatorType that the input type set.
            setValidatorType(kind)
        }
        if (optional)
            fallbackText = EmptyValues.value
        // A TypedArray must be recycled once it has been read.
        attributes.recycle()
    }

    /**
     * Shows the chosen end view, and typing is allowed only for DELETE and DEFAULT.
     */
    fun setButtonType(type: DrawableType) {
        setEditTextProperButton(type)
        setInputEnabled(type != DrawableType.PROGRESS && type != DrawableType.DONE)
    }

    /**
     * Replaces validators for each kind; DATE, CARD_NUMBER and the four document kinds also set
     * validatorType. The other kinds keep the current type, which is USUAL unless index 7 chose
     * PHONE. NONE drops all validators.
     */
    private fun setValidatorType(kind: FieldKind) {
        val binding = binding ?: return
        when (kind) {
            FieldKind.PERSON_NAME -> {
                validators = listOf(
                    Validators.personName(errorMessage)
                )
            }
            FieldKind.EMAIL -> {
                validators = listOf(
                    Validators.email(errorMessage)
                )
            }
            FieldKind.DATE -> {
                validators = listOf(
                    Validators.date(errorMessage)
                )
                validatorType = ValidatorType.DATE
            }
            FieldKind.CARD_NUMBER -> {
                validators = listOf(
                    Validators.cardNumber(errorMessage)
                )
                // Example: "1234 5678 9012 3456" has 16 digits under digitsOnly, which falls in
                // 16..20.
                textChecker = {
                    binding.textInputEditText.text.toString().digitsOnly().length in 16..20
                }
                validatorType = ValidatorType.CARD
            }
            FieldKind.BANK_TITLE -> {
                validators = listOf(
                    Validators.bankTitle(errorMessage)
                )
            }
            FieldKind.ACCOUNT_NUMBER -> {
                validators = listOf(
                    Validators.accountNumber(errorMessage)
                )
                textChecker = {
                    binding.textInputEditText.text.toString().digitsOnly().length == 20
                }
            }
            FieldKind.BIK_NUMBER -> {
                validators = listOf(
                    Validators.bikNumber(errorMessage)
                )
                textChecker = {
                    binding.textInputEditText.text.toString().digitsOnly().length == 9
                }
            }
            FieldKind.RUSSIAN_PASSPORT -> {
                validators = listOf(
                    Validators.russianPassport(errorMessage)
                )
                validatorType = ValidatorType.RUSSIAN_PASSPORT
            }
            FieldKind.BIRTH_CERTIFICATE -> {
                validators = listOf(
                    Validators.birthCertificate(errorMessage)
                )
                validatorType = ValidatorType.BIRTH_CERTIFICATE
            }
            FieldKind.INTERNATIONAL_PASSPORT -> {
                validators = listOf(
                    Validators.internationalPassport(errorMessage)
                )
                validatorType = ValidatorType.INTERNATIONAL_PASSPORT
            }
            FieldKind.FOREIGN_PASSPORT -> {
                validators = listOf(
                    Validators.foreignPassport(errorMessage)
                )
                validatorType = ValidatorType.FOREIGN_PASSPORT
            }
            FieldKind.NONE -> {
                validators = null
                textChecker = {
                    binding.textInputEditText.text.let {
                        it?.length?.let { length ->
                            length > 0
                        } ?: false
                    }
                }
            }
        }
    }

    /**
     * The question view appears only while the layout shows no error; otherwise showError(null)
     * shows it later because questionShown is set.
     */
    fun showQuestion(title: String, text: String, infoClick: (title: String, text: String) -> Unit) {
        questionShown = true
        val binding = binding ?: return
        if (binding.textInputLayout.error == null)
            binding.questionTextView.visibility = View.VISIBLE
        // Each click passes the title and text given to this call to infoClick.
        binding.questionTextView.clicks().subscribe {
            infoClick(title, text)
        }
    }

    fun hideQuestion() {
        questionShown = false
        val binding = binding ?: return
        binding.questionTextView.visibility = View.GONE
    }

    fun addTextWatcher(watcher: TextWatcher) {
        val binding = binding ?: return
        binding.textInputEditText.addTextChangedListener(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher) {
        val binding = binding ?: return
        binding.textInputEditText.removeTextChangedListener(watcher)
    }

    /**
     * Shows the error when check is false or the text is empty. With no message the layout error
     * is a single space, so the error state appears without readable text; the errorMessage
     * parameter hides the field of the same name.
     */
    fun showErrorIfRequired(shouldCheck: Boolean? = null, errorMessage: String? = null) {
        val check = shouldCheck ?: true
        val message = errorMessage ?: " "
        if (!check || text.isEmpty()) {
            showError(message)
        }
    }

    /**
     * Example: with no entry for PHONE the result is true; an entry that returns false makes
     * validate fail with errorMessage.
     */
    fun passesType(type: ValidatorType): Boolean {
        return additionalConditionsMap[type]?.invoke(text) ?: true
    }

    /**
     * Shows the delete button only for a clearable field whose button is still hidden and whose
     * text is not blank.
     */
    private fun updateDeleteButton() {
        val binding = binding ?: return
        if (clearable && binding.verifiableDeleteButton.visibility != View.VISIBLE)
            if (binding.textInputEditText.text?.isNotBlank() == true)
                setButtonType(DrawableType.DELETE)
    }

    /**
     * Trace: an empty optional field clears the error and passes. An empty required field shows
     * fallbackText when show is true and fails. Otherwise the first failing validator's errorText
     * is shown and validation stops. A passesType failure shows errorMessage even when show is
     * false.
     */
    open fun validate(show: Boolean): Boolean {
        if (isEmpty()) {
            if (optional) {
                showError(null)
                return true
            } else {
                if (show)
                    showError(fallbackText, true)
                return false
            }
        } else {
            validators?.forEach { validator ->
                if (!validator.validate(text)) {
                    if (show) {
                        showError(validator.errorText, true)
                    }
                    return false
                }
            }
        }
        if (!passesType(validatorType)) {
            showError(errorMessage)
            return false
        } else {
            showError(null)
            return true
        }
    }

    /**
     * The watcher is rebuilt from the current type on each attach, and the old one is removed
     * first so text is never formatted twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        textWatcher?.let { removeTextWatcher(it) }
        createValidationWatcher()
        textWatcher?.let { addTextWatcher(it) }
    }

    /**
     * Removed on detach; it is added again on the next attach.
     */
    override fun onDetachedFromWindow() {
        textWatcher?.let { removeTextWatcher(it) }
        super.onDetachedFromWindow()
    }

    /**
     * Reads validatorType through the type getter. Each branch's callback resets the button,
     * clears the error through showError and forwards the text, and PHONE's watcher also gets the
     * prefix string resource.
     */
    private fun createValidationWatcher() {
        when (type) {
            ValidatorType.USUAL -> {
                textWatcher = SimpleTextWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.PHONE -> {
                val prefix = resources.getString(R.string.phone_number_prefix)
                textWatcher = PrefixWatcher(prefix) {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.CARD -> {
                textWatcher = CardNumberWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.DATE -> {
                textWatcher = DateWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.RUSSIAN_PASSPORT -> {
                textWatcher = PhoneNumberWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.BIRTH_CERTIFICATE -> {
                textWatcher = MixedScriptWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.INTERNATIONAL_PASSPORT -> {
                textWatcher = SeriesNumberWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
            ValidatorType.FOREIGN_PASSPORT -> {
                textWatcher = AlphanumericWatcher {
                    setButtonType(DrawableType.DEFAULT)
                    showError(null)
                    afterTextChanged?.invoke(it)
                }
            }
        }
    }

    /**
     * Example: a height of 200 px and a margin_medium_small of 12 px give the inner layout a
     * height of 188 px.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val height = this.height
        binding?.let {
            if (adjustHeight)
                it.textInputLayout.layoutParams.height = height - context.resources.getDimensionPixelSize(R.dimen.margin_medium_small)
        }
    }

    /**
     * Expects the Bundle built by onSaveInstanceState; a missing id becomes View.NO_ID. A state
     * that is not a Bundle goes to super unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val binding = binding ?: return
        var savedState = state
        if (savedState is Bundle) {
            val editTextId = savedState.getInt(BundleKeys.editTextId, View.NO_ID)
            val layoutId = savedState.getInt(BundleKeys.layoutId, View.NO_ID)
            binding.textInputEditText.id = editTextId
            binding.textInputLayout.id = layoutId
            savedState = savedState.getParcelable(BundleKeys.stateId)
        }
        super.onRestoreInstanceState(savedState)
    }

    /**
     * The super state is nested under stateId so onRestoreInstanceState can take the child ids out
     * before passing it on.
     */
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable(BundleKeys.stateId, super.onSaveInstanceState())
        binding?.let {
            bundle.putInt(BundleKeys.editTextId, it.textInputEditText.id)
            bundle.putInt(BundleKeys.layoutId, it.textInputLayout.id)
        }
        return bundle
    }

    /**
     * Null clears the error and the alert views and brings back the question view if it was
     * requested. A non-null value shows the alert views and hides the question view, and the
     * layout error is written only when it differs from the current one.
     */
    fun showError(error: CharSequence? = " ", updateButton: Boolean = false) {
        val binding = binding ?: return
        if (error == null) {
            binding.textInputLayout.error = null
            binding.textInputLayout.isErrorEnabled = false
            if (questionShown)
                binding.questionTextView.visibility = View.VISIBLE
            binding.alertTextView.visibility = View.GONE
            binding.alertDividerView.visibility = View.GONE
        } else {
            if (binding.textInputLayout.error != error)
                binding.textInputLayout.error = if (adjustHeight) " " else error
            binding.questionTextView.visibility = View.GONE
            binding.alertTextView.visibility = View.VISIBLE
            binding.alertDividerView.visibility = View.VISIBLE
        }
        if (updateButton)
            updateDeleteButton()
    }

    fun setHint(hintText: String) {
        val binding = binding ?: return
        binding.textInputLayout.hint = hintText
    }

    fun setImeOptions(imeOptions: Int) {
        val binding = binding ?: return
        binding.textInputEditText.imeOptions = imeOptions
    }

    /**
     * Clicks go to the clickInterceptor overlay, which is visible only while a listener is set;
     * the FrameLayout itself never gets the listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        val binding = binding ?: return
        if (l != null)
            binding.clickInterceptor.visibility = VISIBLE
        else
            binding.clickInterceptor.visibility = GONE
        binding.clickInterceptor.setOnClickListener(l)
    }

    /**
     * Wraps the caller's listener so that focus loss still validates and trims before the caller
     * is told.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        val binding = binding ?: return
        binding.textInputEditText.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(hasFocus)
            l?.onFocusChange(view, hasFocus)
        }
    }

    /**
     * The same listener is set on the layout and the edit text as well, so keys reach it whichever
     * view has focus.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        super.setOnKeyListener(l)
        val binding = binding ?: return
        binding.textInputLayout.setOnKeyListener(l)
        binding.textInputEditText.setOnKeyListener(l)
    }

    fun setSelection(index: Int) {
        val binding = binding ?: return
        binding.textInputEditText.setSelection(index)
    }

    /**
     * Setting the text fires the attached watchers, which clear the error and call
     * afterTextChanged.
     */
    fun setText(text: Editable) {
        val binding = binding ?: return
        binding.textInputEditText.text = text
    }

    fun setText(text: String?) {
        val binding = binding ?: return
        // Null, empty or blank text clears the field.
        if (text.isNullOrBlank())
            binding.textInputEditText.setText(null)
        else
            setText(SpannableStringBuilder(text))
    }

    /**
     * Each state hides the other end views. DEFAULT shows endIcon again only when it has a
     * background and also clears the error.
     */
    private fun setEditTextProperButton(type: DrawableType) {
        val binding = binding ?: return
        when (type) {
            DrawableType.PROGRESS -> {
                binding.verifiableCheckedView.visibility = View.GONE
                binding.verifiableDeleteButton.visibility = View.GONE
                binding.endIcon.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            }
            DrawableType.DELETE -> {
                binding.verifiableCheckedView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.endIcon.visibility = View.GONE
                binding.verifiableDeleteButton.visibility = View.VISIBLE
            }
            DrawableType.DONE -> {
                binding.verifiableDeleteButton.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                binding.endIcon.visibility = View.GONE
                binding.verifiableCheckedView.visibility = View.VISIBLE
            }
            DrawableType.DEFAULT -> {
                binding.verifiableDeleteButton.visibility = View.GONE
                binding.verifiableCheckedView.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
                if (binding.endIcon.background != null)
                    binding.endIcon.visibility = View.VISIBLE
                showError(null)
            }
        }
    }

    /**
     * Keys for the Bundle that onSaveInstanceState writes and onRestoreInstanceState reads.
     */
    companion object BundleKeys {
        private const val editTextId = "TEXT_INPUT_EDIT_TEXT_ID"
        private const val layoutId = "TEXT_INPUT_LAYOUT_ID"
        private const val stateId = "SUPER_STATE"
    }
}

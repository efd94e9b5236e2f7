/*
 * Builds a vertical container whose clickable header, made of a title and an arrow, shows or hides
 * an inner layout. The constructor reads styled attributes, inflates the header and inner layout
 * into itself, and then applies the starting state. Content children added after that are routed
 * into the inner layout. Each header tap flips the stored flag and calls setExpanded, which
 * rotates the arrow and either switches visibility at once or animates the height. After an
 * animated expand, it scrolls the nearest ScrollView ancestor.
 */
package ru.cynetro.syrovel.presentation.views.expandableContainer

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.animation.HeightAnimator
import app.animation.RotationAnimator
import app.config.AttrIdTable
import ru.melrano.syrovel.R

class ExpandableContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    val viewMap: MutableMap<Int, View> = mutableMapOf()

    private var instantScroll = true
    private var skipAnimation: Boolean = false
    private lateinit var expandLayout: LinearLayout
    private lateinit var arrowView: ImageView
    private lateinit var headerLayout: LinearLayout
    private lateinit var titleView: AppCompatTextView
    private var expanded: Boolean = false
    init {
        // Attributes are read by position in AttrIdTable.attrIdsU: 0 is the starting state, 1
        // skips animation, 2 selects instant scrolling, 3 is the title and 4 is the title colour,
        // falling back to black.
        val array = context.theme.obtainStyledAttributes(attrs, AttrIdTable.attrIdsU, 0, 0)
        skipAnimation = array.getBoolean(1, false)
        instantScroll = array.getBoolean(2, true)
        val color = array.getColor(4, ContextCompat.getColor(context, R.color.black))


        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_expandable_container, this, true)
        val expanded = array.getBoolean(0, false)
        val title = array.getString(3) ?: ""
        // The array is recycled only after every index has been read, because values cannot be
        // read from it after recycling.
        array.recycle()
        expandLayout = findViewById(R.id.llConditionsExpand)
        arrowView = findViewById<ImageView>(R.id.ivConditionArrow)
        headerLayout = findViewById<LinearLayout>(R.id.llConditions)
        titleView = findViewById<AppCompatTextView>(R.id.tvConditionTitle)
        titleView.setTextColor(color)
        titleView.setText(title)
        headerLayout.setOnClickListener {
            this.expanded = !this.expanded
            setExpanded(this.expanded)
        }

        // The local expanded shadows the field, so this copies the attribute into the field that
        // header taps later flip. The call below then takes the same path a tap does.
        this.expanded = expanded
        setExpanded(expanded)
        orientation = LinearLayout.VERTICAL
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Children added while inflating go to this layout itself, later ones into the expandable part
        if (!::expandLayout.isInitialized) {
            super.addView(child, index, params)
        } else {
            expandLayout.addView(child, index, params)
        }
    }

    fun setExpandChangeListener(listener: ExpandChangeListener?) {

    }

    fun setTitle(title: String?) {
        titleView.text = title
    }
    private fun setExpanded(expanded: Boolean) {
        val heightAnimator = HeightAnimator();
        val rotationAnimator = RotationAnimator()
        if (expanded) {
            rotationAnimator.rotateIn(arrowView,180f,300L)
            if (skipAnimation) {
                expandLayout.visibility = View.VISIBLE
            } else {
                heightAnimator.expand(expandLayout,300L)
                    // The 300 ms delay matches the length of the expand animation, so scrolling
                    // starts once the inner layout has reached its full height. Any exception or
                    // error thrown while scrolling is only printed.
                    Handler().postDelayed({
                        try {
                            scrollToParent()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        } catch (err: Error) {
                            err.printStackTrace()
                        }
                    }, 300)
            }
        } else {
            rotationAnimator.rotateOut(arrowView,180f,300L)
            if (skipAnimation) {
                expandLayout.visibility = View.GONE
            } else {
               heightAnimator.collapse(expandLayout,300L)
            }
        }
    }

    private fun scrollToParent() {
        scrollParentScrollView(parent)
    }

    /**
     * Climbs the parent chain recursively until it finds a ScrollView or passes the root. If there
     * is no ScrollView ancestor, nothing scrolls.
     */
    private fun scrollParentScrollView(parent: ViewParent?) {
        if (parent == null) return
        if (parent is ScrollView) {
            if (instantScroll) {
                // fullScroll with FOCUS_DOWN jumps to the bottom of the scroll content. The smooth
                // path instead scrolls to this view's top, measured from its direct parent, and is
                // posted so it runs on a later message-queue pass.
                parent.fullScroll(FOCUS_DOWN)
            } else {
                post { parent.smoothScrollTo(0, top) }
            }
        } else {
            scrollParentScrollView(parent.parent)
        }
    }

    interface ExpandChangeListener {

    }

}

// Stand-in: ExoPlayer's PlayerView (not served): a plain black frame that holds its player.
package com.google.android.exoplayer2.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var player: Player? = null

    init {
        setBackgroundColor(Color.BLACK)
    }
}

package app.launcher

import com.google.android.material.slider.Slider

/** Passes the slider's value to the resize listener. */
class SliderListener(private val view: QuickReplyView, private val config: WidgetResizeConfig) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Values set in code are ignored, and with no listener nothing happens.
        if (fromUser) config.listener?.onResize(value)
    }
}

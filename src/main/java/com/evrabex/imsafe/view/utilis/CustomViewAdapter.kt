/*
 * Data binding adapters for layout attributes: animate spins an image, is_visible shows a view
 * only after successful app registration, and is_selected marks a view whose tag matches a number.
 */
package com.evrabex.imsafe.view.utilis

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("animate")
fun animate(imageView: ImageView, duration: Long) {
  
    // Turns 0 to 180 degrees about the view's centre at constant speed, restarting from 0 with no
    // end, since a repeatCount of -1 means infinite.
    val animation = RotateAnimation(
        0f, + 180F,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    )
    animation.duration = duration
    animation.interpolator = LinearInterpolator()
    animation.repeatCount = -1
    animation.repeatMode = Animation.RESTART
    animation.fillAfter = true
    imageView.startAnimation(animation)
}
@BindingAdapter("is_visible")
fun setVisibility(view: View, status: IMSafeState?) {
    if (status != null) {
        // Only status 102 shows the view; any other status, or no state at all, hides it.
        if (status.status == IMSafeConstants.AppRegistartion.SUCCESS)
            view.visibility = View.VISIBLE
        else
            view.visibility = View.GONE
    } else {
        view.visibility = View.GONE
    }
}
@BindingAdapter("is_selected")
fun setSelected(view: View, status: Int) {
    // The tag must be the String form of status: tag "2" with status 2 selects, but an Integer tag
    // 2 never matches.
    view.isSelected = view.tag == status.toString()
}

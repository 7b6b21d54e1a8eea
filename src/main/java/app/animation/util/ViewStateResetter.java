/*
 * Returns a view's alpha, scale, translation, rotation and pivot to their default values.
 */
package app.animation.util;

import androidx.core.view.ViewCompat;

import android.view.View;

final public class ViewStateResetter
{
    public static void resetViewState(View view) {
        ViewCompat.setAlpha(view, 1.f);
        ViewCompat.setScaleY(view, 1f);
        ViewCompat.setScaleX(view, 1f);
        ViewCompat.setTranslationY(view, 0f);
        ViewCompat.setTranslationX(view, 0f);
        ViewCompat.setRotation(view, 0f);
        ViewCompat.setRotationY(view, 0f);
        ViewCompat.setRotationX(view, 0f);
        // The pivot goes back to the centre using integer halves of the measured size; a 101-pixel
        // height gives a pivot of 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        // Also clears the interpolator and start delay on the view's property animator.
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0L);
    }
}

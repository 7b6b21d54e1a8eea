/*
 * Animates RecyclerView items vertically with a fade. An added item starts one item height below
 * its place at alpha 0, then rises into place while turning opaque. A removed item sinks by its
 * own height while fading out. Timing, delays and listeners come from the base class, and the
 * easing curve comes from the constructor.
 */
package app.animation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInVerticalAnimator extends BaseItemAnimator
{
    /**
     * Stores the curve in the inherited field that both the add and the remove animations read.
     */
    public SlideInVerticalAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation
                .translationY(0.f)
                .alpha(1f)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new AddAnimationListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        // Mirrors the start state set by preAnimateAddImpl, so an item leaves the way a new one
        // arrives.
        animation
                .translationY(holder.itemView.getHeight())
                .alpha(0f)
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new RemoveAnimationListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    /**
     * Must run before animateAddImpl, which animates from this offset and zero alpha back to 0 and
     * 1. Without it, an added item would neither move nor fade in.
     */
    @Override
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight());
        ViewCompat.setAlpha(holder.itemView, 0.f);
    }
}

/*
 * Animates RecyclerView items sideways. preAnimateAddImpl parks a new item one root-view width to
 * the left, and animateAddImpl slides it back to translation 0. animateRemoveImpl slides a removed
 * item out by that width to the left. The add animation only moves from wherever the pre-step left
 * the view. Duration, delay, interpolator and listeners come from the base class.
 */
package app.animation;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInLeftAnimator extends BaseItemAnimator
{
    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        animation
                .translationX(0.f)
                .setDuration(getAddDuration())
                .setInterpolator(interpolator)
                .setListener(new AddAnimationListener(holder))
                .setStartDelay(getAddDelay(holder))
                .start();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(holder.itemView);
        // The offset is the root view's width rather than the item's, so a narrow item still
        // leaves the visible area.
        animation.translationX(-holder.itemView.getRootView().getWidth())
                .setDuration(getRemoveDuration())
                .setInterpolator(interpolator)
                .setListener(new RemoveAnimationListener(holder))
                .setStartDelay(getRemoveDelay(holder))
                .start();
    }

    @Override
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        ViewCompat.setTranslationX(holder.itemView, -holder.itemView.getRootView().getWidth());
    }
}

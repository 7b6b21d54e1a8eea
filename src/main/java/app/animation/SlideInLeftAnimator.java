package app.animation;

import a.g.l.t;
import a.g.l.x;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInLeftAnimator extends BaseItemAnimator
{
    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final x animation = t.b(holder.itemView);
        animation
                .k(0.f)
                .d(getAddDuration())
                .e(interpolator)
                .f(new AddAnimationListener(holder))
                .h(getAddDelay(holder))
                .j();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final x animation = t.b(holder.itemView);
        // The offset is the root view's width, not the item's, negated: a root width of 1080 gives
        // -1080.
        animation.k(-holder.itemView.getRootView().getWidth())
                .d(getRemoveDuration())
                .e(interpolator)
                .f(new RemoveAnimationListener(holder))
                .h(getRemoveDelay(holder))
                .j();
    }

    @Override
    protected void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
        t.x0(holder.itemView, -holder.itemView.getRootView().getWidth());
    }
}

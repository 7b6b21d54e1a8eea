package app.animation;

import a.g.l.t;
import a.g.l.x;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SlideInVerticalAnimator extends BaseItemAnimator
{
    /**
     * The interpolator is stored in the inherited field that both the add and remove chains read.
     * It is not null-checked here.
     */
    public SlideInVerticalAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final x animation = t.b(holder.itemView);
        animation
                .l(0.f)
                .a(1f)
                .d(getAddDuration())
                .e(interpolator)
                .f(new AddAnimationListener(holder))
                .h(getAddDelay(holder))
                .j();
    }

    @Override
    protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final x animation = t.b(holder.itemView);
        // getHeight() is 0 if the item has not been laid out yet, which makes this offset 0.
        animation
                .l(holder.itemView.getHeight())
                .a(0f)
                .d(getRemoveDuration())
                .e(interpolator)
                .f(new RemoveAnimationListener(holder))
                .h(getRemoveDelay(holder))
                .j();
    }

    @Override
    protected void preAnimateRemoveImpl(final RecyclerView.ViewHolder holder) {
        // Uses the same height value as animateRemoveImpl, so change both together.
        t.y0(holder.itemView, holder.itemView.getHeight());
        t.b0(holder.itemView, 0.f);
    }
}

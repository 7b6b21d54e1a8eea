/*
 * Collects add and remove requests from RecyclerView, starts them together in
 * runPendingAnimations, and tracks each holder in one of four lists until its animation ends or
 * endAnimation settles it. A holder moves from pendingAdds or pendingRemoves to addAnimations or
 * removeAnimations when its *Impl hook starts. It leaves when a listener's onAnimationEnd or
 * endAnimation removes it. isRunning holds while any list is non-empty, and
 * dispatchAnimationsFinished is sent once all four are empty.
 */
package app.animation;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import app.animation.listener.AnimatorListener;
import app.animation.util.ViewStateResetter;

/**
 * Animates added and removed items through the subclass's *Impl hooks, staggered by position.
 * Moves and changes are not animated: the items take their new place at once. Every view is reset
 * with ViewStateResetter when its animation ends or is cancelled.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    /**
     * Linear by default; protected, so subclasses can read or replace it.
     */
    protected Interpolator interpolator = new LinearInterpolator();

    /**
     * Holders queued by animateAdd and animateRemove but not yet started; runPendingAnimations
     * drains them.
     */
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    /**
     * Holders whose hook has started and whose end is not yet reported; a failed remove from these
     * lists later means the end was already handled.
     */
    protected final List<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();
    protected final List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    /**
     * Optional observer; while null, only RecyclerView's own dispatch calls are made.
     */
    private AnimatorListener animatorListener;

    public BaseItemAnimator() {
        // Change animations are off, so SimpleItemAnimator lets RecyclerView keep the same holder
        // for a changed item.
        setSupportsChangeAnimations(false);
    }

    public void setAnimatorListener(AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    /**
     * Puts the view where its add animation starts from.
     */
    protected void preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
    }

    protected abstract void animateAddImpl(final RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(final RecyclerView.ViewHolder holder);

    protected long getAddDelay(final RecyclerView.ViewHolder holder) {
        // Staggers adds by adapter position: with an add duration of 120 ms, position 3 waits 3 *
        // 120 / 4 = 90 ms, and position 0 starts at once. Math.abs turns the -1 of a holder with
        // no position into 30 ms here.
        return Math.abs(holder.getAdapterPosition() * getAddDuration() / 4);
    }

    protected long getRemoveDelay(final RecyclerView.ViewHolder holder) {
        // The same stagger for removes, using the item's position before the change, since a
        // removed item no longer has an adapter position.
        return Math.abs(holder.getOldPosition() * getRemoveDuration() / 4);
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        // Settles any earlier animation of this holder first, so one holder is never in two lists
        // at once.
        endAnimation(holder);
        // Sets the start state now, before the view is drawn in its final place; the default hook
        // leaves the view as it is.
        preAnimateAddImpl(holder);
        pendingAdds.add(holder);
        // True asks RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Reports the move done at once and returns false, so the view just shows in its new
        // place.
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        // Both holders are reported finished at once; the new one is reported separately only when
        // it is a different object, so no holder is reported twice.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Removes start before adds; each holder enters its running list before its hook runs, so
        // a listener that fires straight away still finds it there.
        for (RecyclerView.ViewHolder holder : pendingRemoves) {
            removeAnimations.add(holder);
            animateRemoveImpl(holder);
        }
        // The lists are cleared after their loops, not inside them, as for-each iteration
        // requires.
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : pendingAdds) {
            addAnimations.add(holder);
            animateAddImpl(holder);
        }
        pendingAdds.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        // The non-short-circuit | runs both removes, so the holder leaves the pending and the
        // running list alike. The finish is dispatched only if it was in either, so a second call
        // does not report it again.
        if (pendingRemoves.remove(holder) | removeAnimations.remove(holder)) {
            ViewStateResetter.resetViewState(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        // Same for adds: the view is reset to rest before RecyclerView hears the add finished.
        if (pendingAdds.remove(holder) | addAnimations.remove(holder)) {
            ViewStateResetter.resetViewState(holder.itemView);
            dispatchAddFinished(holder);
        }
        // If this was the last tracked holder, the end of all animations is reported.
        dispatchFinishedWhenDone();
    }

    @Override
    public void endAnimations() {
        // Copies the four lists first, because endAnimation removes from them while this loop
        // runs.
        List<RecyclerView.ViewHolder> all = new ArrayList<>(pendingRemoves);
        all.addAll(removeAnimations);
        all.addAll(pendingAdds);
        all.addAll(addAnimations);
        for (RecyclerView.ViewHolder holder : all) {
            endAnimation(holder);
        }
        // Sent here even when nothing was running.
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty()
                || !addAnimations.isEmpty() || !removeAnimations.isEmpty();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Reports the start to RecyclerView and the observer. On end, it reports the finish only if
     * the holder was still in addAnimations, since endAnimation may already have handled it.
     */
    protected class AddAnimationListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public AddAnimationListener(final RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchAddStarting(holder);
            if (animatorListener != null) {
                animatorListener.onAddStarting(holder);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            // Detaches this listener, so a later animation on the same recycled view does not call
            // it.
            ViewCompat.animate(view).setListener(null);
            if (addAnimations.remove(holder)) {
                ViewStateResetter.resetViewState(view);
                dispatchAddFinished(holder);
                if (animatorListener != null) {
                    animatorListener.onAddFinished(holder);
                }
                dispatchFinishedWhenDone();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            // Only resets the view; the list removal and finish dispatch are left to
            // onAnimationEnd or endAnimation.
            ViewStateResetter.resetViewState(view);
        }
    }

    protected class RemoveAnimationListener implements ViewPropertyAnimatorListener {
        private final RecyclerView.ViewHolder holder;

        public RemoveAnimationListener(final RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationStart(View view) {
            dispatchRemoveStarting(holder);
            if (animatorListener != null) {
                // Unlike the add case, the observer also gets this listener.
                animatorListener.onRemoveStarting(holder, this);
            }
        }

        @Override
        public void onAnimationEnd(View view) {
            ViewCompat.animate(view).setListener(null);
            if (removeAnimations.remove(holder)) {
                ViewStateResetter.resetViewState(view);
                dispatchRemoveFinished(holder);
                if (animatorListener != null) {
                    animatorListener.onRemoveFinished(holder, this);
                }
                dispatchFinishedWhenDone();
            }
        }

        @Override
        public void onAnimationCancel(View view) {
            ViewStateResetter.resetViewState(view);
        }
    }
}

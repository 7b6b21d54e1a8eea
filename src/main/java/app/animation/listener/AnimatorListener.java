package app.animation.listener;

import androidx.core.view.ViewPropertyAnimatorListener;

import androidx.recyclerview.widget.RecyclerView;

public interface AnimatorListener
{
    void onAddStarting(RecyclerView.ViewHolder item);

    void onAddFinished(RecyclerView.ViewHolder item);

    /**
     * Only the remove callbacks receive the ViewPropertyAnimatorListener animation; the add callbacks get just the holder.
     */
    void onRemoveStarting(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener animation);

    void onRemoveFinished(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener animation);
}

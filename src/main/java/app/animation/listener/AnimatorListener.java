package app.animation.listener;

import a.g.l.y;

import androidx.recyclerview.widget.RecyclerView;

public interface AnimatorListener
{
    void onAddStarting(RecyclerView.ViewHolder item);

    void onAddFinished(RecyclerView.ViewHolder item);

    /**
     * Only the remove callbacks receive the y animation; the add callbacks get just the holder.
     */
    void onRemoveStarting(RecyclerView.ViewHolder item, y animation);

    void onRemoveFinished(RecyclerView.ViewHolder item, y animation);
}

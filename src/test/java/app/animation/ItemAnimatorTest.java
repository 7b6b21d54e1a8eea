/*
 * Runs both animators on a real RecyclerView under Robolectric. list builds an activity holding
 * the list with the animator installed, and idle advances the main looper's clock so that layout
 * passes and staggered animations run. The first test inserts and removes an item and checks
 * through Recorder that each animation starts and finishes once, with the view back at rest. The
 * second ends a just-queued add early and checks that the view is reset.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.aedan.view.adapter.TextListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.animation.listener.AnimatorListener;

@RunWith(RobolectricTestRunner.class)
public class ItemAnimatorTest {

    /** Records the animator's reports, and each view's state when its animation finished. */
    static class Recorder implements AnimatorListener {
        final List<String> events = new ArrayList<>();

        /**
         * Translation X, translation Y and alpha as text; a view at rest reads "0.0,0.0,1.0".
         */
        private String state(View view) {
            return view.getTranslationX() + "," + view.getTranslationY() + "," + view.getAlpha();
        }

        @Override
        public void onAddStarting(RecyclerView.ViewHolder item) {
            events.add("add starting");
        }

        @Override
        public void onAddFinished(RecyclerView.ViewHolder item) {
            events.add("add finished " + state(item.itemView));
        }

        @Override
        public void onRemoveStarting(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener animation) {
            events.add("remove starting");
        }

        @Override
        public void onRemoveFinished(RecyclerView.ViewHolder item, ViewPropertyAnimatorListener animation) {
            events.add("remove finished " + state(item.itemView));
        }
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running every message and animation frame due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView list(BaseItemAnimator animator, List<String> items) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TextListAdapter(items));
        list.setItemAnimator(animator);
        activity.setContentView(list);
        // Lets the first layout pass run, so the initial rows exist before a test changes the
        // list.
        idle(100);
        return list;
    }

    @Test
    public void addAndRemoveRunToTheEndAndResetTheViews() {
        // The same steps run for each animator, each with its own recorder and list.
        for (BaseItemAnimator animator : new BaseItemAnimator[]{
                new SlideInLeftAnimator(), new SlideInVerticalAnimator(new LinearInterpolator())}) {
            Recorder recorder = new Recorder();
            animator.setAnimatorListener(recorder);
            List<String> items = new ArrayList<>(List.of("a", "b"));
            RecyclerView list = list(animator, items);

            items.add("c");
            // The list is changed first and the adapter told afterwards; the 2000 ms that follow
            // give the add time to run out.
            list.getAdapter().notifyItemInserted(2);
            idle(2000);
            assertFalse(animator.isRunning());

            items.remove(0);
            list.getAdapter().notifyItemRemoved(0);
            idle(2000);
            assertFalse(animator.isRunning());
            // The finish events carry the resting state, so the reset runs before the observer is
            // called; one start and one finish each show that nothing was reported twice.
            assertEquals(List.of("add starting", "add finished 0.0,0.0,1.0", "remove starting", "remove finished 0.0,0.0,1.0"),
                    recorder.events);
            // "b" and "c" remain after adding "c" and removing "a".
            assertEquals(2, list.getChildCount());
        }
    }

    @Test
    public void endAnimationsResetsPendingAdds() {
        SlideInVerticalAnimator animator = new SlideInVerticalAnimator(new LinearInterpolator());
        RecyclerView list = list(animator, new ArrayList<>(List.of("a")));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);

        // Called directly, without runPendingAnimations, so the add stays pending;
        // preAnimateAddImpl has already set alpha to 0.
        assertTrue(animator.animateAdd(holder));
        assertEquals(0f, holder.itemView.getAlpha(), 0f);
        assertTrue(animator.isRunning());
        // Ending a pending add must still reset the view and leave nothing tracked.
        animator.endAnimations();
        assertFalse(animator.isRunning());
        assertEquals(1f, holder.itemView.getAlpha(), 0f);
        assertEquals(0f, holder.itemView.getTranslationY(), 0f);
    }
}

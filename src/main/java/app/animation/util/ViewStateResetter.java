package app.animation.util;

import a.g.l.t;

import android.view.View;

final public class ViewStateResetter
{
    public static void resetViewState(View view) {
        t.b0(view, 1.f);
        t.u0(view, 1f);
        t.t0(view, 1f);
        t.y0(view, 0f);
        t.x0(view, 0f);
        t.q0(view, 0f);
        t.s0(view, 0f);
        t.r0(view, 0f);
        // Integer division halves the measured size, so a height of 101 gives 50. An unmeasured
        // view gives 0.
        t.o0(view, view.getMeasuredHeight() / 2);
        t.n0(view, view.getMeasuredWidth() / 2);
        t.b(view).e(null).h(0L);
    }
}

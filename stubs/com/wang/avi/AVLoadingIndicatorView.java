// Stand-in for the AVLoadingIndicatorView library view, which no registry here serves: a small
// working indicator that draws a dot circling its centre while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double angle = (SystemClock.uptimeMillis() % 1000) * 2 * Math.PI / 1000;
        canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * radius * 0.7f,
                getHeight() / 2f + (float) Math.sin(angle) * radius * 0.7f, radius * 0.3f, paint);
        postInvalidateOnAnimation();
    }
}

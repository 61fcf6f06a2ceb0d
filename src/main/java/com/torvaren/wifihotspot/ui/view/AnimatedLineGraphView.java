package com.torvaren.wifihotspot.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Draws data as a polyline over the full width, a value of 0 at the bottom and 1 at the top. After
 * setData the line is drawn in from left to right.
 */
public class AnimatedLineGraphView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float[] data = new float[0];
    private float progress = 1f;
    private ValueAnimator animator;

    public AnimatedLineGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        data = new float[0];
        invalidate();
    }

    public void setData(float[] data) {
        reset();
        this.data = data;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    // Takes a colour resource id, which is what every caller passes, not a colour value.
    public void setLineColor(@ColorRes int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.length < 2) {
            return;
        }
        float step = getWidth() / (float) (data.length - 1);
        int last = (int) (progress * (data.length - 1));
        path.reset();
        path.moveTo(0, getHeight() * (1f - data[0]));
        for (int i = 1; i <= last; i++) {
            path.lineTo(i * step, getHeight() * (1f - data[i]));
        }
        canvas.drawPath(path, paint);
    }
}

package com.torvaren.wifihotspot.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a sine curve from the left edge up to currentX, which a ValueAnimator advances. The path
 * is rebuilt on every frame.
 */
public class WaveView extends View {

    private Paint paint;
    private Path path;
    private float waveLength = 200f; // Độ dài sóng
    private float waveHeight = 50f;  // Biên độ sóng
    private float offset = 0f;        // Dịch chuyển ngang
    private float currentX = 0f;      // Vị trí hiện tại của sóng
    private float maxHeight = 20f;//vi tri max th song

    private float amplitude = waveHeight;
    public WaveView(Context context) {
        super(context);
        init(null, 0);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void init(AttributeSet attrs, int defStyle) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke draws only the line. Fill would close the open path back to its start and paint
        // the enclosed area.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5f);

        path = new Path();
        // Posted, so it starts once the view is attached and laid out and the width is known.
        post(this::startAnimation);
    }

    // Hàm để bắt đầu animation sóng nước
    public void startAnimation() {
        // Both ends are read once here. The start is whatever currentX holds, so a repeat call
        // continues from there, and a later change of width does not move the end.
        ValueAnimator animator = ValueAnimator.ofFloat(currentX, getWidth());
        animator.setDuration(10000); // Tốc độ animation

        animator.addUpdateListener(animation -> {
            currentX = (float) animation.getAnimatedValue();
            invalidate(); // Vẽ lại khi giá trị thay đổi
        });

        // On end, currentX takes the width at that moment, which can differ from the end value
        // captured when the animator was built.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Khi animation kết thúc, vẽ sóng đến hết chiều rộng
                currentX = getWidth();
                invalidate();
            }
        });

        animator.start(); // Bắt đầu animation
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The division is done on ints before widening, so a height of 101 puts the baseline at
        // 50, not 50.5.
        float height = getHeight() / 2;
        // The path object is reused, so without the reset earlier frames' points would pile up.
        path.reset();
        path.moveTo(0, height);

        // Vẽ sóng
        for (float x = 0; x <= currentX; x += 1) {
            // One period spans waveLength pixels. With 200, x = 50 gives sin(π/2) = 1, so y =
            // baseline + amplitude. Canvas y grows downward, so positive sine values land below
            // the baseline.
            float y = amplitude * (float) Math.sin((x) * 2 * Math.PI / waveLength) + height;

            path.lineTo(x, y);
        }
        // Vẽ đường đi của sóng
        canvas.drawPath(path, paint);
    }
}

/*
 * ImageView that draws its image clipped to a circle centred in the view, with the radius set by
 * the shorter side.
 */
package com.teltavia.yy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片(头像)
 */
public class CircleImageView extends ImageView {

    /**
     * One path is reused and reset on each draw, so no new object is created per frame.
     */
    private Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 按控件中心的圆裁剪后再画图片
        mClipPath.reset();
        // Recomputed on each draw, so size changes are followed: a 100 × 80 view gets a circle at
        // (50, 40) with radius 40.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore bracket the clip so it does not carry into later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

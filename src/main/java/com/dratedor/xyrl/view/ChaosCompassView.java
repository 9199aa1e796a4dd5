/*
 * Draws a compass dial bitmap centred in the view and rotated by the rotation field, with three
 * deity icons placed at named points on its rim and a fixed gray crosshair on top. setVal changes
 * the rotation and redraws. The set* methods fill the labels map, which ties each icon bitmap to
 * one of eight Chinese direction names that onDraw turns into rim coordinates. Touch input turns
 * the finger's offset from the centre into tilt values, and releasing the finger runs a
 * ValueAnimator that brings those values back to 0 over 1000 ms. onMeasure must run before touch
 * handling, because it sets size and centerX.
 */
package com.dratedor.xyrl.view;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.lib.common.anim.CompassInterpolator;
import app.lib.common.anim.CompassUpdateListener;

import com.dratedor.xyrl.R;

import java.util.HashMap;
import java.util.Map;

public class ChaosCompassView extends View {
    public int size;
    public float touchScale = 10f;
    public Bitmap xishenBitmap, fushenBitmap, caishenBitmap;
    /**
     * diagonalX and diagonalY are offsets from the dial's top-left corner to the 45° points of a
     * circle of radius baseHalf. With baseHalf 200 they come to about 58.6 and 341.4.
     */
    public float iconHalf, baseHalf, diagonalX, diagonalY;

    public float cameraRotateX, cameraRotateY, canvasTranslateX, canvasTranslateY;

    public Matrix matrix = new Matrix();

    public Paint paint;
    public final Paint linePaint;
    /**
     * Maps each icon bitmap to its direction name. Putting the same bitmap again replaces its
     * direction, so each icon sits at one place at a time.
     */
    public Map<Bitmap, String> labels = new HashMap<>();

    //罗盘基本View属性
    public Bitmap baseBitmap;
    public Canvas canvas;
    public float rotation = 0;//罗盘旋转角度

    public float leftEdge;
    public float topEdge;
    public float rightEdge;
    public float bottomEdge;
    public int centerX;
    public int centerY;


    //开始的位置
    public float startX;
    public float startY;

    public ChaosCompassView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
        baseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cailuopan01);
        xishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xishen);
        fushenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fushen);
        caishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.caishen);
        // Every icon offset uses this half-width, taken from the first xishen bitmap, and it is
        // not recomputed when the set*Bitmap methods reload the icons.
        iconHalf = xishenBitmap.getWidth() / 2f;
        baseHalf = baseBitmap.getWidth() / 2f;
        diagonalX = (float) ((1 - Math.cos(Math.PI / 4)) * baseHalf);
        diagonalY = (float) ((1 + Math.cos(Math.PI / 4)) * baseHalf);
        paint = new Paint();
        Camera camera = new Camera();
        matrix = new Matrix();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(getResources().getColor(R.color.colorGray));
    }

    //八个方位，0,1,2,3=正北，东北，正东，东南;4,5,6,7=正南，西南，正西，西北
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        this.canvas.save();
        // Rotates the whole dial by -rotation around the view centre. North and south icons
        // counter-rotate in drawRotatedBitmap, so they stay upright while the others turn with the
        // dial.
        canvas.rotate(-rotation, centerX, getHeight() / 2f);

        leftEdge = getWidth() / 2f - baseBitmap.getWidth() / 2f;
        topEdge = getHeight() / 2f - baseBitmap.getHeight() / 2f;
        rightEdge = getWidth() - leftEdge;
        bottomEdge = getHeight() - topEdge;

        centerY = getHeight() / 2;
        canvas.drawBitmap(baseBitmap, leftEdge, topEdge, paint);
        startX = (getWidth() - baseBitmap.getWidth()) / 2f;
        startY = (getHeight() - baseBitmap.getHeight()) / 2f;
        // Counts icons already drawn at each direction, with slots in the order given above. Each
        // extra icon at the same point shifts right by iconHalf: a second north icon starts at
        // startX + baseHalf, half overlapping the first. Which icon comes first follows HashMap
        // iteration order.
        int[] index = new int[8];
        for (Map.Entry<Bitmap, String> entry : labels.entrySet()) {
            switch (entry.getValue()) {
                case "正北":
                    // Centres the icon on the top rim point. The rim points use baseHalf, half the
                    // dial's width, for both axes.
                    drawRotatedBitmap(entry.getKey(), startX + baseHalf - iconHalf + index[0] * iconHalf, startY - iconHalf);
                    index[0]++;
                    break;
                case "正东":
                    canvas.drawBitmap(entry.getKey(), startX + baseHalf * 2 - iconHalf + index[2] * iconHalf, startY + baseHalf - iconHalf, paint);
                    index[2]++;
                    break;
                case "正南":
                    drawRotatedBitmap(entry.getKey(), startX + baseHalf - iconHalf + index[4] * iconHalf, startY + baseHalf * 2 - iconHalf);
                    index[4]++;
                    break;
                case "正西":
                    canvas.drawBitmap(entry.getKey(), startX - iconHalf + index[6] * iconHalf, startY + baseHalf - iconHalf, paint);
                    index[6]++;
                    break;
                case "东南":
                    canvas.drawBitmap(entry.getKey(), startX + diagonalY - iconHalf + index[3] * iconHalf, startY + diagonalY - iconHalf, paint);
                    index[3]++;
                    break;
                case "东北":
                    canvas.drawBitmap(entry.getKey(), startX + diagonalY - iconHalf + index[1] * iconHalf, startY + diagonalX - iconHalf, paint);
                    index[1]++;
                    break;
                case "西北":
                    canvas.drawBitmap(entry.getKey(), startX + diagonalX - iconHalf + index[7] * iconHalf, startY + diagonalX - iconHalf, paint);
                    index[7]++;
                    break;
                case "西南":
                    canvas.drawBitmap(entry.getKey(), startX + diagonalX - iconHalf + index[5] * iconHalf, startY + diagonalY - iconHalf, paint);
                    index[5]++;
                    break;
                // Direction strings outside the eight names are ignored.
                default:
                    break;
            }
        }
        // The crosshair is drawn after restore, so it stays fixed while the dial turns.
        this.canvas.restore();
        canvas.drawLine(leftEdge, centerY, rightEdge, centerY, linePaint);
        canvas.drawLine(centerX, topEdge, centerX, bottomEdge, linePaint);
    }

    /**
     * Uses the canvas stored by onDraw, so it only works while onDraw is running. The rotation is
     * applied before the translation, so the icon turns about (iconHalf, iconHalf) in its own
     * space and is then moved to (x, y).
     */
    public final void drawRotatedBitmap(Bitmap bitmap, float x, float y) {
        matrix.reset();
        matrix.postRotate(rotation, iconHalf, iconHalf);
        matrix.postTranslate(x, y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any return animation still running, so the tilt follows the
                // finger again.
                if(null != animator && animator.isRunning()){
                    animator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // ValueAnimator only computes these named values from their current levels down to
                // 0; applying them is left to the update listener.
                animator = ValueAnimator.ofPropertyValuesHolder(
                        PropertyValuesHolder.ofFloat(
                                "cameraRotateX", cameraRotateX, 0),
                        PropertyValuesHolder.ofFloat(
                                "cameraRotateY", cameraRotateY, 0),
                        PropertyValuesHolder.ofFloat(
                                "canvasTranslateX", canvasTranslateX, 0),
                        PropertyValuesHolder.ofFloat(
                                "canvasTranslateY", canvasTranslateY, 0));
                animator.setInterpolator(new CompassInterpolator(this));
                animator.setDuration(1000);
                animator.addUpdateListener(new CompassUpdateListener(this));
                animator.start();
                return true;
            // Any other action, ACTION_CANCEL included, consumes the event without updating the
            // tilt or starting the return animation.
            default:
                return true;
        }
        // Reached only on ACTION_DOWN and ACTION_MOVE.
        updateTilt(event);
        updateCanvasTilt(event);
        return true;
    }

    /**
     * Divides by size, the smaller measured side, and clamps to [-1, 1]. With size 0, a nonzero
     * offset becomes ±Infinity and clamps to ±1, but 0/0 gives NaN, which passes both checks
     * unchanged.
     */
    public final float[] clampedNormalized(float x, float y) {
        float xNormalized = x / size;
        float yNormalized = y / size;

        if (xNormalized > 1) {
            xNormalized = 1;
        } else if (xNormalized < -1) {
            xNormalized = -1;
        }

        if (yNormalized > 1) {
            yNormalized = 1;
        } else if (yNormalized < -1) {
            yNormalized = -1;
        }
        return new float[]{xNormalized, yNormalized};
    }

    public final void updateTilt(final MotionEvent event) {
        float[] normalized = clampedNormalized(
                -(event.getY() - this.getHeight() / 2),
                event.getX() - this.getWidth() / 2);
        // The x-rotation comes from the vertical offset, with up taken as positive. Example:
        // height 800, size 400, touch y 100 gives 300 / 400 = 0.75, and times touchScale 10 that
        // is 7.5.
        cameraRotateX = normalized[0] * touchScale;
        cameraRotateY = normalized[1] * touchScale;
    }

    public final void updateCanvasTilt(final MotionEvent event) {
        float[] normalized = clampedNormalized(
                event.getX() - this.getWidth() / 2,
                event.getY() - this.getHeight() / 2);
        // The zero factor keeps both translations at 0 for any finite normalized value.
        canvasTranslateX = 0 * normalized[0];
        canvasTranslateY = 0 * normalized[1];
    }

    public ValueAnimator animator;

    public float getVal() {
        return rotation;
    }

    /**
     * Stores the dial angle and calls invalidate, so onDraw repaints the dial at the new angle.
     */
    public void setVal(float rotation) {
        this.rotation = rotation;
        invalidate();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // size is the smaller of the two spec sizes and serves as the normalization span for touch
        // offsets. The full spec sizes are reported whatever the measure modes are.
        size = Math.min(widthSize, heightSize);
        centerX = widthSize / 2;
        centerY = heightSize / 2;
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * 设置喜神
     */
    public void setXishen(String direction) {
        // Does not invalidate, so the new position appears on the next draw.
        labels.put(xishenBitmap, direction);
    }

    /**
     * Needs at least three directions, in the order caishen, fushen, xishen; fewer throws
     * ArrayIndexOutOfBoundsException. All three bitmaps are reloaded as new objects, with the
     * xishen02 image for xishen, so the cleared map holds only the new keys.
     */
    public void setXishenBitmap(String... directions) {
        labels.clear();
        xishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xishen02);
        fushenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fushen);
        caishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.caishen);
        labels.put(caishenBitmap, directions[0]);
        labels.put(fushenBitmap, directions[1]);
        labels.put(xishenBitmap, directions[2]);
    }

    /**
     * 设置富神
     */
    public void setFushen(String direction) {
        labels.put(fushenBitmap, direction);
    }

    /**
     * Same contract as setXishenBitmap, but with the fushen02 image for fushen.
     */
    public void setFushenBitmap(String... directions) {
        labels.clear();
        xishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xishen);
        fushenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fushen02);
        caishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.caishen);
        labels.put(caishenBitmap, directions[0]);
        labels.put(fushenBitmap, directions[1]);
        labels.put(xishenBitmap, directions[2]);
    }

    /**
     * 设置财神
     */
    public void setCaishen(String direction) {
        labels.put(caishenBitmap, direction);
    }

    /**
     * Same contract as setXishenBitmap, but with the caishen02 image for caishen.
     */
    public void setCaishenBitmap(String... directions) {
        labels.clear();
        xishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.xishen);
        fushenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fushen);
        caishenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.caishen02);
        labels.put(caishenBitmap, directions[0]);
        labels.put(fushenBitmap, directions[1]);
        labels.put(xishenBitmap, directions[2]);
    }

}

/*
 * Draws a 3x3 grid of nodes and records a gesture pattern as the finger passes over them. On the
 * first draw, initLayout fits the grid into a centred square and scales the bitmaps; every draw
 * then paints connecting lines under the node bitmaps. onTouchEvent collects points in order, and
 * on lift either rejects a short pattern or encodes it as comma-separated indices for the callback
 * of whichever mode flag is set first, in the order input, confirm, set. clearAfterDelay then
 * schedules a ClearPasswordTask on a Timer, which resets the selection off the UI thread and
 * therefore redraws with postInvalidate. verifyPassword compares an encoded string with the stored
 * gesture password.
 */
package com.welmenix.bocop.base.view.oauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welmenix.bocop.base.R;
import com.welmenix.bocop.base.bean.Point;
import com.welmenix.bocop.base.widget.SecurePrefs;
import com.welmenix.bocop.base.widget.ToastUtil;
import com.dratania.ofa.utils.BitmapUtils;
import com.dratania.ofa.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <br><b>概要说明：</b><br>
 * 手势登陆控制View
 */
public class LocusPassWordView extends View {
    private ComparePasswordCallback compareCallback;
    private InputCallback inputCallback;
    private ConfirmCallback confirmCallback;
    /**
     * firstPassword comes from input mode; previousPassword comes from confirm mode and is also
     * replaced after every set-mode compare, so each compare sees the pattern entered before it.
     */
    private String firstPassword, previousPassword, currentPassword;
    /**
     * Last finger position while it is between nodes; it is the loose end of the trailing line.
     */
    float touchX, touchY;
    private Bitmap bitmapNormal, bitmapChecked, bitmapError, bitmapLine,
            bitmapLineError;
    /**
     * After initLayout both dimensions hold the shorter side, because the grid is always square.
     */
    private float contentWidth = 0;
    private float contentHeight = 0;
    /**
     * Set once by initLayout, so the grid keeps the size measured at the first draw.
     */
    private boolean initialized = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled row-major by initLayout with indices 0 to 8, which are the digits of the encoded
     * pattern.
     */
    private Point[][] points = new Point[3][3];
    /**
     * Half the scaled node height; it is both the offset for drawing a bitmap centred on a point
     * and the hit radius in findPointAt.
     */
    private float halfNodeSize = 0.0f;
    /**
     * Points in the order they were touched; a point appears at most once because onTouchEvent
     * adds only points for which pointState returns 0.
     */
    private List<Point> selectedPoints = new ArrayList<Point>();
    private boolean touching = false;
    /**
     * 路径变更延时
     */
    private long clearDelay = 800;

    /**
     * 最少连接点数
     */
    private int minLength = 4;
    private boolean enabled = true;
    private Matrix matrix = new Matrix();
    /**
     * Alpha for line bitmaps. clearPassword raises it to 0x82, and drawPattern sets it back to the
     * paint's own alpha after each draw that has selected points.
     */
    private int lineAlpha = 0x64;
    /**
     * onTouchEvent tests these in the order input, confirm, set, so if several are true only the
     * first one takes effect.
     */
    private boolean inputMode = false, confirmMode = false, setMode = false;
    /**
     * Cleared at the start of each touch event and set again only while the finger is between
     * nodes or over an earlier selected node.
     */
    boolean drawingLine = false;

    public boolean isConfirmMode() {
        return confirmMode;
    }

    public void setConfirmMode(boolean confirmMode) {
        this.confirmMode = confirmMode;
    }

    public boolean isInputMode() {
        return inputMode;
    }

    public void setInputMode(boolean inputMode) {
        this.inputMode = inputMode;
    }

    public boolean isSetMode() {
        return setMode;
    }

    public void setSetMode(boolean setMode) {
        this.setMode = setMode;
    }

    public LocusPassWordView(Context context) {
        super(context);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            initLayout();
        }
        drawPattern(canvas);
    }

    /**
     * 描绘连接图案
     *
     * @param canvas Canvas
     */
    private void drawPattern(Canvas canvas) {
        if (selectedPoints.size() > 0) {
            // The paint is shared with the node bitmaps, so its alpha is saved here and restored
            // once the lines are drawn.
            int alpha = paint.getAlpha();
            paint.setAlpha(lineAlpha);
            Point lastPoint = selectedPoints.get(0);
            for (int i = 1; i < selectedPoints.size(); i++) {
                Point newPoint = selectedPoints.get(i);
                drawLine(canvas, lastPoint, newPoint);
                lastPoint = newPoint;
            }
            // Extends the drawn path from the last selected node to the finger while it is between
            // nodes.
            if (drawingLine) {
                drawLine(canvas, lastPoint,
                        new Point((int) touchX, (int) touchY));
            }
            paint.setAlpha(alpha);
            lineAlpha = paint.getAlpha();
        }
        // Nodes are drawn after the lines so they cover the line ends, and the bitmap is chosen by
        // each point's state.
        for (int i = 0; i < points.length; i++) {
            for (int j = 0; j < points[i].length; j++) {
                Point tPoint = points[i][j];
                if (tPoint.state == Point.STATE_CHECK) {
                    canvas.drawBitmap(bitmapChecked, tPoint.x - halfNodeSize,
                            tPoint.y - halfNodeSize, paint);
                } else if (tPoint.state == Point.STATE_CHECK_ERROR) {
                    canvas.drawBitmap(bitmapError, tPoint.x - halfNodeSize,
                            tPoint.y - halfNodeSize, paint);
                } else {
                    canvas.drawBitmap(bitmapNormal, tPoint.x - halfNodeSize,
                            tPoint.y - halfNodeSize, paint);
                }
            }
        }
    }

    /**
     * 索引触摸点的坐标，以及触摸点ID
     */
    private void initLayout() {
        // Square content area inside the padding
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The shorter side becomes the square's side and the longer axis is centred; for 1080x800
        // of content, dx is paddingLeft + 140 and both sizes become 800.
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        if (contentWidth > contentHeight) {
            dx = getPaddingLeft() + (contentWidth - contentHeight) / 2;
            dy = getPaddingTop();
            contentWidth = contentHeight;
        } else {
            dx = getPaddingLeft();
            dy = getPaddingTop() + (contentHeight - contentWidth) / 2;
            contentHeight = contentWidth;
        }

        // Load node and line images
        bitmapNormal = BitmapFactory.decodeResource(getResources(),
                R.drawable.flat_locus_round_original);
        bitmapChecked = BitmapFactory.decodeResource(getResources(),
                R.drawable.flat_locus_round_click);
        bitmapError = BitmapFactory.decodeResource(getResources(),
                R.drawable.flat_locus_round_click_error);
        bitmapLine = BitmapFactory.decodeResource(getResources(),
                R.drawable.flat_locus_line);
        bitmapLineError = BitmapFactory.decodeResource(getResources(),
                R.drawable.flat_locus_line_error);
        //圆点直径计算
        float bitmapWidth = (contentWidth > contentHeight ? contentHeight
                : contentWidth);
        // Each cell is 3/11 of the side; for an 800px side that is about 218.2px, the largest
        // width a node bitmap may keep.
        float locusViewCellWidth = bitmapWidth / 11 * 3;
        float bitmarginwidth = locusViewCellWidth / 2;
        // Scale the images down when a node is larger than its cell
        if (bitmapNormal.getWidth() > locusViewCellWidth) {
            // All five bitmaps are scaled by the same ratio, so lines stay in proportion to nodes;
            // a 300px node in a 218.2px cell gives about 0.727.
            float baseProportion = 1f;
            float proportion = (locusViewCellWidth * baseProportion)
                    / bitmapNormal.getWidth();
            bitmapNormal = BitmapUtils.zoomBitmap(bitmapNormal, proportion);
            bitmapChecked = BitmapUtils.zoomBitmap(bitmapChecked, proportion);
            bitmapError = BitmapUtils.zoomBitmap(bitmapError, proportion);
            bitmapLine = BitmapUtils.zoomBitmap(bitmapLine, proportion);
            bitmapLineError = BitmapUtils.zoomBitmap(bitmapLineError,
                    proportion);
        }
        //圆点半径计算
        float cutWidth = bitmapNormal.getWidth() / 2.0f;
        // Centres sit half a node in from the square's edges, so outer nodes touch them; with side
        // 800 and node width 218, columns are at dx + 109, 400 and 691.
        points[0][0] = new Point(dx + cutWidth, dy + cutWidth);
        points[0][1] = new Point(dx + contentWidth / 2, dy + cutWidth);
        points[0][2] = new Point(dx + contentWidth - cutWidth, dy + cutWidth);
        points[1][0] = new Point(dx + cutWidth, dy + contentHeight / 2);
        points[1][1] = new Point(dx + contentWidth / 2, dy + contentHeight / 2);
        points[1][2] = new Point(dx + contentWidth - cutWidth, dy
                + contentHeight / 2);
        points[2][0] = new Point(dx + cutWidth, dy + contentHeight - cutWidth);
        points[2][1] = new Point(dx + contentWidth / 2, dy + contentHeight
                - cutWidth);
        points[2][2] = new Point(dx + contentWidth - cutWidth, dy
                + contentHeight - cutWidth);
        // Identifiers
        int index = 0;
        // Numbering is row-major: top-left is 0, top-right 2, bottom-right 8.
        for (Point[] pArr : points) {
            for (Point p : pArr) {
                p.index = index;
                index++;
            }
        }
        // Taken from the scaled normal bitmap, so hit testing follows the size actually drawn.
        halfNodeSize = bitmapNormal.getHeight() / 2.0f;
        initialized = true;
    }

    /**
     * 画两点之间的线
     *
     * @param canvas Canvas
     * @param start  Point
     * @param end    Point
     */
    private void drawLine(Canvas canvas, Point start, Point end) {
        // The canvas is rotated about the start point so the line bitmap can be stretched along
        // the x axis to the full length, centred vertically on the start. It is rotated back
        // afterwards so later drawing is not affected. For a 291px segment and a 20px-wide bitmap,
        // the x scale is 14.55.
        float lineLength = (float) distance(start.x, start.y, end.x, end.y);
        float degrees = angleBetween(start, end);
        canvas.rotate(degrees, start.x, start.y);
        // The start point's state selects the bitmap, so segments leaving error-marked nodes use
        // the error line.
        if (start.state == Point.STATE_CHECK_ERROR) {
            matrix.setScale(lineLength / bitmapLineError.getWidth(), 1);
            matrix.postTranslate(start.x, start.y - bitmapLineError.getHeight()
                    / 2.0f);
            canvas.drawBitmap(bitmapLineError, matrix, paint);
        } else {
            matrix.setScale(lineLength / bitmapLine.getWidth(), 1);
            matrix.postTranslate(start.x, start.y - bitmapLine.getHeight()
                    / 2.0f);
            canvas.drawBitmap(bitmapLine, matrix, paint);
        }
        canvas.rotate(-degrees, start.x, start.y);
    }

    /**
     * 两点之间的角度
     */
    public float angleBetween(Point start, Point end) {
        // Returns degrees clockwise from the positive x axis in screen coordinates, where y grows
        // downward, in the range 0 to 360. Identical points fall through and give 0. For start
        // (0,0) and end (-3,4), the branch at 416 gives 90 + atan2(3,4), which is about 126.87.
        float startX = start.x;
        float startY = start.y;
        float endX = end.x;
        float endY = end.y;

        if (endX == startX) {
            if (endY > startY) {
                return 90.0f;
            } else if (endY < startY) {
                return 270.0f;
            }
        } else if (endY == startY) {
            if (endX > startX) {
                return 0.0f;
            } else if (endX < startX) {
                return 180.0f;
            }
        } else if (endX > startX) {
            if (endY > startY) {
                return 0.0f + angleFromDeltas(Math.abs(endY - startY),
                        Math.abs(endX - startX));
            } else if (endY < startY) {
                return 360.0f - angleFromDeltas(Math.abs(endY - startY),
                        Math.abs(endX - startX));
            }
        } else if (endX < startX) {
            if (endY > startY) {
                return 90.0f + angleFromDeltas(Math.abs(endX - startX),
                        Math.abs(endY - startY));
            } else if (endY < startY) {
                return 270.0f - angleFromDeltas(Math.abs(endX - startX),
                        Math.abs(endY - startY));
            }
        }

        return 0.0f;
    }

    /**
     * 角度
     */
    private float angleFromDeltas(float deltaY, float deltaX) {
        // Callers pass absolute deltas, so the result always lies between 0 and 90 degrees.
        return (float) angleDegrees(deltaY, deltaX);
    }

    /**
     * 角度
     */
    public static double angleDegrees(double deltaY, double deltaX) {
        // atan2 gives radians in -pi to pi, so for general input this returns -180 to 180 degrees.
        return Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * 查找坐标所在的圆点，没有则返回null
     */
    private Point findPointAt(float ax, float ay) {
        // Scans row-major and returns the first node whose centre lies within halfNodeSize of the
        // touch; touches between nodes give null.
        for (int i = 0; i < points.length; i++) {
            for (int j = 0; j < points[i].length; j++) {
                Point p = points[i][j];
                if (isWithinRadius(p.x, p.y, halfNodeSize, (int) ax, (int) ay)) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * 判断（x1,y1)是否在（x2,y2）的半径之内
     */
    public static boolean isWithinRadius(float x1, float y1, float r,
                                         float x2, float y2) {
        // Strictly inside: with radius 50, a touch at distance exactly 50 does not count as a hit.
        return Math.sqrt(((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2))) < r;
    }

    /**
     * Called on each touch down, by ClearPasswordTask on the timer thread, and by clearPassword
     * for delays of 1 or less.
     */
    final void reset() {
        for (Point p : selectedPoints) {
            p.state = Point.STATE_NORMAL;
        }
        selectedPoints.clear();
        enableTouch();
    }

    /**
     * Returns 0 for an unselected point. It returns 2 for a selected point that is not the latest
     * one once more than two points are selected, and 1 otherwise. With [0,1,2] selected, a finger
     * on node 0 gives 2 and a finger on node 2 gives 1.
     */
    private int pointState(Point point) {
        if (selectedPoints.contains(point)) {
            if (selectedPoints.size() > 2
                    && selectedPoints.get(selectedPoints.size() - 1).index != point.index) {
                return 2;
            }
            return 1;
        } else {
            return 0;
        }
    }

    private void addPoint(Point point) {
        selectedPoints.add(point);
    }

    private String encodePattern() {
        // Patterns shorter than minLength encode as an empty string; otherwise indices are joined,
        // so nodes 0,1,2,5 give "0,1,2,5".
        if (selectedPoints.size() < minLength) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Point p : selectedPoints) {
            sb.append(",").append(p.index);
        }
        // Removes the leading comma; the list is never empty here because minLength is 4.
        return sb.deleteCharAt(0).toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, touches are not consumed and the pattern is left unchanged.
        if (!enabled) {
            return false;
        }
        boolean handled = false;
        Point p = null;
        boolean checked = false;
        drawingLine = false;
        float ax = event.getX();
        float ay = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear so it cannot wipe the pattern that is just
                // starting.
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                    Log.d("task", "touch cancel()");
                }
                reset();
                p = findPointAt(ax, ay);
                // Tracking starts only if the finger goes down on a node; a gesture that starts
                // between nodes selects nothing.
                if (p != null) {
                    touching = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    p = findPointAt(ax, ay);
                    if (p == null) {
                        drawingLine = true;
                        touchX = ax;
                        touchY = ay;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The point under the lifted finger is looked up, but because checked is set it is
                // never added.
                p = findPointAt(ax, ay);
                touching = false;
                checked = true;
                break;
        }
        if (!checked && touching && p != null) {
            int state = pointState(p);
            // An earlier selected node is passed over by drawing the trailing line to the finger
            // instead of adding it again.
            if (state == 2) {
                drawingLine = true;
                touchX = ax;
                touchY = ay;
                handled = true;
            } else if (state == 0) {
                p.state = Point.STATE_CHECK;
                addPoint(p);
                handled = true;
            }
        }
        if (checked) {
            // Zero or one point is treated as a tap and cleared at once with no callback.
            if (selectedPoints.size() <= 1) {
                reset();
            } else if (selectedPoints.size() < minLength
                    && selectedPoints.size() > 0) {
                // Two or three points are marked as errors, a toast is shown and the pattern is
                // cleared after clearDelay; no callback runs.
                markSelectedError();
                clearAfterDelay();

                ToastUtil.showShortToast(getContext(),
                        R.string.passwordistooshortinputagain);
            } else if (isInputMode()) {
                // The callback for the active mode must be set beforehand, since it is called
                // without a null check.
                firstPassword = encodePattern();
                clearAfterDelay();
                inputCallback.onInput(firstPassword);
            } else if (isConfirmMode()) {
                previousPassword = encodePattern();
                clearAfterDelay();
                confirmCallback.onConfirm(previousPassword);
            } else if (isSetMode()) {
                currentPassword = encodePattern();
                clearAfterDelay();
                // previous holds the confirm-mode pattern or the last set-mode pattern; it is
                // replaced only after the compare so both values reach the callback.
                compareCallback.compare(previousPassword, currentPassword);
                previousPassword=currentPassword;
            }
        }
        // Returning true for every event while enabled keeps MOVE and UP events coming to this
        // view.
        postInvalidate();
        return true;
    }

    private void markSelectedError() {
        for (Point nPoint : selectedPoints) {
            nPoint.state = Point.STATE_CHECK_ERROR;
        }
    }

    public void enableTouch() {
        enabled = true;
    }

    public void clearAfterDelay() {
        clearPassword(clearDelay);
    }

    public void clearPassword(long delay) {
        // Delays above 1 raise the line alpha, redraw at once and schedule a new reset after
        // cancelling any pending one; smaller delays reset immediately.
        if (delay > 1) {
            if (clearTask != null) {
                clearTask.cancel();
                Log.d("task", "clearPassword cancel()");
            }
            lineAlpha = 0x82;
            postInvalidate();
            clearTask = new ClearPasswordTask(this);
            Log.d("task", " clearPassword schedule(" + delay + ")");
            // The task runs on clearTimer's own thread, so ClearPasswordTask redraws through
            // postInvalidate.
            clearTimer.schedule(clearTask, delay);
        } else {
            reset();
            postInvalidate();
        }
    }

    /**
     * Each view has its own Timer, so there is one timer thread per instance.
     */
    private Timer clearTimer = new Timer();
    private TimerTask clearTask = null;

    public void setCompareCallback(ComparePasswordCallback callback) {
        this.compareCallback = callback;
    }

    public void setInputCallback(InputCallback callback) {
        this.inputCallback = callback;
    }

    public void setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        // Plain Euclidean distance; points (0,0) and (3,4) give 5.
        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2)
                + Math.abs(y1 - y2) * Math.abs(y1 - y2));
    }

    public interface ComparePasswordCallback {
        /**
         * Gets the earlier and the latest encoded pattern and returns nothing, so the receiver
         * decides what a match or mismatch means.
         */
        void compare(String previous, String currentPassword);
    }

    public interface InputCallback {
        void onInput(String pattern);
    }

    public interface ConfirmCallback {
        void onConfirm(String pattern);
    }

    /**
     * @param password - encoded pattern
     * @return if password is equal with the saved gesture password
     */
    public boolean verifyPassword(String password) {
        // Empty input is false without reading the stored value; otherwise it is an exact string
        // match against the stored encoded pattern, such as "0,1,2,5".
        if (StringUtils.isEmpty(password)) {
            return false;
        }
        return password.equals(SecurePrefs.getGesturePassword());
    }
}

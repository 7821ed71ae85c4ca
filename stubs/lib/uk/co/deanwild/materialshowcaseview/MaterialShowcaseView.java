// Replacement for MaterialShowcaseView (not served): one overlay that dims the screen, leaves a circle open over the target view, and shows a text with a dismiss button.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dims its parent with a fixed mask colour, cuts a transparent circle over the target and places
 * the text and dismiss button above or below that circle. Unlike the library, which offers
 * rectangle shapes, fade animations and a settable mask colour, this stub always draws a circle in
 * one fixed colour and appears without animation.
 */
public class MaterialShowcaseView extends FrameLayout {

    public interface OnDismissListener {
        void onDismiss();
    }

    private static final int MASK_COLOR = 0xDD335075;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout contentBox;
    private final TextView contentText;
    private final Button dismissButton;
    private final int padding;
    private View target;
    private OnDismissListener onDismissListener;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        padding = dp(16);

        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(padding, padding, padding, padding);

        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentBox.addView(contentText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dismissButton = new Button(context);
        dismissButton.setTextColor(Color.WHITE);
        dismissButton.setBackgroundColor(Color.TRANSPARENT);
        dismissButton.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.END;
        contentBox.addView(dismissButton, buttonParams);

        addView(contentBox, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void setContentText(CharSequence text) {
        contentText.setText(text);
    }

    public void setDismissText(CharSequence text) {
        dismissButton.setText(text);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    /** The overlay takes every touch, so only its dismiss button leads on. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /** The target's bounds in this view's coordinates, or null when there is no target on screen. */
    private Rect targetBounds() {
        if (target == null || target.getWindowToken() == null || target.getWidth() == 0) return null;
        int[] own = new int[2];
        int[] other = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(other);
        int left = other[0] - own[0];
        int top = other[1] - own[1];
        return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        int boxHeight = contentBox.getMeasuredHeight();
        Rect bounds = targetBounds();
        int boxTop;
        if (bounds == null) {
            boxTop = (height - boxHeight) / 2;
        } else if (bounds.centerY() < height / 2) {
            boxTop = bounds.bottom + radiusFor(bounds) - bounds.height() / 2 + padding;
        } else {
            boxTop = bounds.top - (radiusFor(bounds) - bounds.height() / 2) - padding - boxHeight;
        }
        boxTop = Math.max(0, Math.min(boxTop, height - boxHeight));
        contentBox.layout(0, boxTop, right - left, boxTop + boxHeight);
    }

    private int radiusFor(Rect bounds) {
        return Math.max(bounds.width(), bounds.height()) / 2 + padding;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(MASK_COLOR);
        Rect bounds = targetBounds();
        if (bounds != null) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radiusFor(bounds), clearPaint);
        }
        canvas.restoreToCount(saved);
        super.onDraw(canvas);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}

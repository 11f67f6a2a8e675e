// Small replacement for the AnimatedTextView library (not served here): a text view whose stroke
// width and italic slant can be animated.
package com.omega.animatedtext;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnimatedTextView extends AppCompatTextView {
    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animates the outline from nothing to the given width, as a fraction of the text size. */
    public ValueAnimator createStrokeAnimator(float width) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, width * getTextSize());
        animator.addUpdateListener(a -> {
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            getPaint().setStrokeWidth((float) a.getAnimatedValue());
            invalidate();
        });
        return animator;
    }

    /** Animates the slant from upright to the given skew. */
    public ValueAnimator createItalicAnimator(float skew) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, -skew);
        animator.addUpdateListener(a -> {
            getPaint().setTextSkewX((float) a.getAnimatedValue());
            invalidate();
        });
        return animator;
    }
}

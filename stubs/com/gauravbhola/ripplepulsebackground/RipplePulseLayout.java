// Stand-in for the ripple pulse layout library (not served): a layout whose background pulses
// (fades in and out) from b() until c().
package com.gauravbhola.ripplepulsebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RipplePulseLayout extends FrameLayout {
    private final GradientDrawable pulse = new GradientDrawable();
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 160);

    public RipplePulseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pulse.setShape(GradientDrawable.OVAL);
        pulse.setColor(Color.argb(255, 30, 100, 200));
        pulse.setAlpha(0);
        setBackground(pulse);
        animator.setDuration(1000);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> pulse.setAlpha((Integer) animation.getAnimatedValue()));
    }

    /** Starts the pulse. */
    public void b() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    /** Stops the pulse. */
    public void c() {
        animator.cancel();
        pulse.setAlpha(0);
    }

}

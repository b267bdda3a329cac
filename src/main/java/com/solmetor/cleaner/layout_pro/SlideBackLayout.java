/*
 * Drives a swipe-to-dismiss gesture from touches on a chosen view. Touches reach onTouch either
 * from a separate touch view or, when the touch view is this layout, after onInterceptTouchEvent
 * takes the gesture from a child. Shared fields carry the gesture: downX and downY from the down
 * event, a VelocityTracker fed with raw coordinates, and sliding once the drag counts as
 * horizontal. On release, settle animates scrollX to either -width or 0. Only a completed
 * slide-out sets finished and notifies the listener; after that, every touch is swallowed.
 */
package com.solmetor.cleaner.layout_pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Layout whose content follows a finger dragged to the right over the touch view. Let go past a
 * third of the width, or flung to the right, it slides out and tells its OnSlidingFinishListener;
 * otherwise it slides back.
 */
public class SlideBackLayout extends FrameLayout implements View.OnTouchListener {

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    private final int touchSlop;
    private final int minFlingVelocity;
    private View touchView;
    private OnSlidingFinishListener onSlidingFinishListener;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;
    private float downX;
    private float downY;
    private boolean sliding;
    private boolean finished;

    public SlideBackLayout(Context context) {
        this(context, null);
    }

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Eight times the system fling threshold, so only a fast flick counts as flung.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        onSlidingFinishListener = listener;
    }

    /**
     * The view whose touches drive the slide. It may be this layout itself; then a drag that
     * starts on a clickable child slides too.
     */
    public void setTouchView(View view) {
        // Unhooks the previous view so that it stops driving the slide.
        if (touchView != null) {
            touchView.setOnTouchListener(null);
        }
        touchView = view;
        if (view != null) {
            view.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With a separate touch view, children keep the default interception.
        if (touchView != this) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returns false so the child still gets the down; tracking starts here because
                // onTouch will not see that down.
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                // Once true, the rest of the gesture goes to this layout, and its onTouch listener
                // picks it up mid-gesture.
                return isHorizontalDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once slid out, every touch is consumed and nothing moves.
        if (finished) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(event);
                // Consuming the down keeps the rest of the gesture coming to this listener.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event);
                if (!sliding && isHorizontalDrag(event)) {
                    sliding = true;
                    // Keeps ancestors such as scroll containers from taking the gesture once it is
                    // a slide.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (sliding) {
                    // A negative scrollX moves the content right, and the clamp stops it from
                    // moving left of its start: down at 100 and finger at 250 gives
                    // scrollTo(-150).
                    scrollTo(-(int) Math.max(0, event.getRawX() - downX), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackVelocity(event);
                // Velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                // The tracker lives for one gesture; trackVelocity obtains a new one if a later
                // event finds it null.
                velocityTracker.recycle();
                velocityTracker = null;
                if (sliding) {
                    sliding = false;
                    // Width 900 means more than 300 px of drag counts as far.
                    boolean far = -getScrollX() > getWidth() / 3;
                    boolean flung = velocityX > minFlingVelocity;
                    // A cancelled gesture always slides back, however far or fast it went.
                    settle(event.getActionMasked() == MotionEvent.ACTION_UP && (far || flung));
                }
                return true;
            default:
                return true;
        }
    }

    private void startTracking(MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        sliding = false;
        // A new touch grabs the content where it stands; the listener's cancelled flag keeps the
        // interrupted settle from finishing.
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        trackVelocity(event);
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Raw coordinates, since the content under the finger moves while sliding.
        MotionEvent raw = MotionEvent.obtain(event);
        raw.setLocation(event.getRawX(), event.getRawY());
        velocityTracker.addMovement(raw);
        raw.recycle();
    }

    private boolean isHorizontalDrag(MotionEvent event) {
        float dx = event.getRawX() - downX;
        float dy = Math.abs(event.getRawY() - downY);
        // Only a rightward drag counts: 20 px right and 5 px down passes with slop 8, while any
        // leftward dx fails.
        return dx > touchSlop && dx > dy;
    }

    /**
     * Slides the content out to the right (out == true, then tells the listener) or back.
     */
    private void settle(final boolean out) {
        int from = getScrollX();
        // Out means the content ends one full width to the right.
        int to = out ? -getWidth() : 0;
        settleAnimator = ValueAnimator.ofInt(from, to);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((int) animation.getAnimatedValue(), 0);
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also runs after a cancel, so this flag tells a cut-short slide from a
            // completed one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (out && !cancelled) {
                    // Set before the callback, so touches that arrive from then on are ignored.
                    finished = true;
                    if (onSlidingFinishListener != null) {
                        onSlidingFinishListener.onSlidingFinish();
                    }
                }
            }
        });
        settleAnimator.start();
    }
}

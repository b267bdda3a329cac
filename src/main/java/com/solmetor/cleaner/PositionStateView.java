/*
 * setPositionState stores the value and calls invalidate, so the view is redrawn with the new
 * state; subclasses can read the protected field.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view drawn according to its position state; a new state redraws it.
 */
public class PositionStateView extends View {

    protected int positionState;

    public PositionStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
        invalidate();
    }
}

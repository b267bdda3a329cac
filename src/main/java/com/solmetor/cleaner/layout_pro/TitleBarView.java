/*
 * Builds a horizontal bar from the title_bar_view layout and looks up its back image and title.
 * The setters only store the title, back drawable, listener and clickable flag; init() must be
 * called afterwards to put the title and drawable on screen. Taps on the back image reach the
 * listener only while it is clickable and a listener is set.
 */
package com.solmetor.cleaner.layout_pro;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

/**
 * A screen's title bar: a back image (id R.id.ba) and a title. The setters keep the values;
 * init() shows them.
 */
public class TitleBarView extends LinearLayout {
    private ImageView mBackImage;
    private TextView mTitleView;
    private String mTitle;
    @DrawableRes
    private int mBackDrawable;
    private View.OnClickListener mBackImageOnClickListener;
    private boolean mBackImageClickable = true;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflates straight into this layout, so the lookups below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.title_bar_view, this, true);
        mBackImage = findViewById(R.id.ba);
        mTitleView = findViewById(R.id.title_bar_title);
        // The back image is handed to the listener, so it can tell the click by the id R.id.ba.
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored listener is read at click time, so it can be set before or after the
                // constructor's wiring.
                if (mBackImageClickable && mBackImageOnClickListener != null) {
                    mBackImageOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Stores the values only; nothing changes on screen until init() runs.
     */
    public void setmTitleDrawer(String title, @DrawableRes int backDrawable) {
        mTitle = title;
        mBackDrawable = backDrawable;
    }

    public void setmBackImageOnClickListener(View.OnClickListener listener) {
        mBackImageOnClickListener = listener;
    }

    /**
     * While false, taps on the back image are ignored.
     */
    public void setmBackImageClickable(boolean clickable) {
        mBackImageClickable = clickable;
        // A disabled view does not perform clicks, so the image stops reacting as well.
        mBackImage.setEnabled(clickable);
    }

    public void init() {
        // A title that was never set shows as empty text.
        mTitleView.setText(mTitle);
        // Zero means no drawable was given, so the image from the layout stays.
        if (mBackDrawable != 0) {
            mBackImage.setImageResource(mBackDrawable);
        }
    }
}

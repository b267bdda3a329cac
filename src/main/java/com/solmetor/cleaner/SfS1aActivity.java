package com.solmetor.cleaner;

import com.phone.clean.tools.research.R;

/**
 * No behaviour of its own beyond BaseActivity: a plain layout, no setup work, no views to set up.
 */
public class SfS1aActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.sf_s1a;
    }

    @Override
    protected NoopPresenter createPresenter() {
        return new NoopPresenter(this);
    }

    @Override
    protected void initViews() {
    }
}

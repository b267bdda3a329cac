package com.solmetor.cleaner;

/**
 * A BaseActivity whose presenter field has the type P.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity<P, ActivityProvider> {
}

package com.solmetor.cleaner;

/**
 * No members of its own; all behaviour comes from BaseActivity.
 */
public class SfS1aActivity extends BaseActivity {
}

package com.velderex.adapp.ui.activity;

/**
 * The base of the screens with a title bar: the same bar and content container as
 * TitleWriteBaseActivity.
 */
public abstract class TitleBaseActivity extends TitleWriteBaseActivity {
}

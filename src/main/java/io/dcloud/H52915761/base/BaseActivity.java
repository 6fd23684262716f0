package io.dcloud.H52915761.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the plain screens; each subclass sets its own content view and binds its views.
 */
public class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
}

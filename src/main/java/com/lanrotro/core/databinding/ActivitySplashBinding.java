/*
 * Binding whose root view is the container itself. bind casts the given view to FrameLayout, so
 * the root must be one.
 */
package com.lanrotro.core.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class ActivitySplashBinding {

    public final FrameLayout flContainer;

    private ActivitySplashBinding(FrameLayout rootView) {
        flContainer = rootView;
    }

    public FrameLayout getRoot() {
        return flContainer;
    }

    /**
     * Matches the static bind(View) that BaseMvvmActivity looks up by reflection.
     */
    public static ActivitySplashBinding bind(View rootView) {
        return new ActivitySplashBinding((FrameLayout) rootView);
    }
}

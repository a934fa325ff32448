/*
 * Process-wide singleton that covers a FrameLayout with a full-size view, showing the bground_sky
 * drawable and an indeterminate ProgressBar along the bottom, and later fades that view out and
 * detaches it. showOverlay and hideOverlay share the single overlayView field, so each show
 * replaces the stored reference and hide acts only on the newest overlay.
 */
package com.welranor.sky;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay {
    @SuppressLint("StaticFieldLeak")
    private static LoadingOverlay instance;
    private View overlayView;

    /**
     * Creation is lazy and unsynchronised; it returns a single instance when every call comes from
     * one thread, such as the UI thread that the views need anyway.
     */
    public static LoadingOverlay getInstance() {
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    /**
     * Adds a view, so it must run on the UI thread. A second call adds another overlay and keeps
     * only the newest one in overlayView.
     */
    public void showOverlay(Activity activity, FrameLayout parentLayout) {
        overlayView = createOverlayView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
        );

        // Full width and height with CENTER gravity, so the overlay covers the whole parent.
        parentLayout.addView(overlayView, params);
    }

    private View createOverlayView(Activity activity) {
        RelativeLayout overlayLayout = new RelativeLayout(activity);
        overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // Set the background resource from "bground_sky" image
        overlayLayout.setBackgroundResource(R.drawable.bground_sky);

        // MATCH_PARENT width, WRAP_CONTENT height and ALIGN_PARENT_BOTTOM place the bar along the
        // bottom edge. The margin of 16 is in raw pixels, so the visible gap gets smaller on
        // denser screens.
        ProgressBar progressBar = new ProgressBar(activity);

        // Set up layout parameters for the progress bar
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        // Position it at the bottom
        progressBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Pull it up from the bottom edge
        progressBarParams.bottomMargin = 16;


        progressBar.setLayoutParams(progressBarParams);

        // Add the progress bar to the layout
        overlayLayout.addView(progressBar);

        return overlayLayout;
    }

    /**
     * Does nothing when no overlay was shown or when it is already detached. Otherwise it fades
     * alpha to 0 over 500 ms, and the end callback checks the parent again before removing the
     * view, because the view may have been detached during the fade.
     */
    public void hideOverlay() {
        if (overlayView != null && overlayView.getParent() != null) {
            overlayView.animate()
                    .alpha(0f)
                    .setDuration(500) // Animation duration in milliseconds
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // NO IMPLEMENTATION NEEDED
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Remove the overlay from its parent layout after the animation ends
                            if (overlayView != null && overlayView.getParent() != null) {
                                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            // NO IMPLEMENTATION NEEDED
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                            // NO IMPLEMENTATION NEEDED
                        }
                    })
                    .start();
        }
    }
}

/*
 * Replaces the ViewPager slide with a fade. Each page is shifted back by its own scroll offset so
 * it stays in place. The centred page fades in and every other page fades out, and visibility is
 * set when each fade ends.
 */
package uk.co.eldavan.base.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class NoPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Translating by width times -position cancels the pager's scroll. For example, a 1080 px
        // page at position 0.5 is moved by -540 px, back to x 0.
        view.setTranslationX(view.getWidth() * -position);

        // Pages a full page width or more away fade out and are made GONE.
        if (position <= -1.0F || position >= 1.0F) {
            // view.animate() returns the view's single ViewPropertyAnimator, so each call replaces
            // the listener that an earlier call set.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }

            }).alpha(0);

        } else if (position == 0.0F) {
            // Only the exact centre, position 0, fades in and is made VISIBLE.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.VISIBLE);
                }

            }).alpha(1);

        } else {
            // position is between -1.0F & 0.0F OR 0.0F & 1.0F

            view.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }

            }).alpha(0);

        }
    }
}

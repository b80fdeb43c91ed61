/*
 * Animation helpers for Android views: fades, vertical slides and a width collapse, each started
 * on the given view and returning at once. Fades and slides use the legacy Animation classes,
 * which only shift or tint what is drawn. Listeners set visibility at the start or end so the view
 * enters or leaves the layout. The width collapse instead drives real layout parameters frame by
 * frame. The only shared state is a static cache of the system short animation time, loaded lazily
 * by the first fade or crossfade call.
 */
package es.obdaren.sga.sgaapp.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewUtils {

    /**
     * Static, so one value serves every view and thread; it stays null until a fade or crossfade
     * call loads it.
     */
    private static Integer shortAnimationDuration;

    private static void initAnimationDuration(View view) {
        // Reads the platform's short animation time in milliseconds through the view's Resources.
        shortAnimationDuration = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public static void crossfade(View view, float toAlpha) {
        if(shortAnimationDuration == null) {
            initAnimationDuration(view);
        }
        System.out.println("shortAnimationDuration: "+shortAnimationDuration);
        // animate() returns the view's ViewPropertyAnimator, which starts on the next frame
        // without a start() call; alpha moves from its current value to toAlpha, for example 0.3
        // to 1.0 over 10000 ms.
        view.animate()
                .alpha(toAlpha)
                .setDuration(10000);
    }

    public static void fadeOut(final View view) {
        if(shortAnimationDuration == null) {
            initAnimationDuration(view);
        }
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(2000);
        // Keeps the final transparent frame drawn after the animation ends instead of reverting to
        // full opacity.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("fadeOut onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("fadeOut onAnimationEnd");
                // GONE removes the view from layout so siblings reflow into its space; the
                // filled-after transparency stays attached until another startAnimation replaces
                // it.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("fadeOut onAnimationRepeat");
            }
        });
        view.startAnimation(anim);
    }

    public static void fadeIn(final View view) {
        if(shortAnimationDuration == null) {
            initAnimationDuration(view);
        }
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visibility is switched only once the animation runs, so the view appears already
                // at alpha 0 rather than flashing opaque.
                view.setVisibility(View.VISIBLE);
                System.out.println("fadeIn onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("fadeIn onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("fadeIn onAnimationRepeat");
            }
        });
        view.startAnimation(anim);
    }

    public static void showAnimateUp(final View view, boolean makeVisible) {
        if(makeVisible) {
            view.setVisibility(View.VISIBLE);
            view.refreshDrawableState();
        }
        // Starts one view height below its slot and rises to it, e.g. height 120 px moves from
        // +120 to 0; before the first layout getHeight() is 0 and nothing moves.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, view.getHeight(), 0.0f);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public static void hideAnimateUp(final View view, final boolean makeInvisible) {
        // Moves from the slot down by the view's height; the parent clips whatever passes its
        // bounds.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, view.getHeight());
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("hideAnimateDown onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("hideAnimateDown onAnimationEnd");
                // Without makeInvisible the view stays drawn shifted down but still occupies its
                // slot and takes touches there, since legacy animations never move the hit area.
                if(makeInvisible) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("hideAnimateDown onAnimationRepeat");
            }
        });
        view.startAnimation(anim);
    }

    public static void showAnimateDown(final View view) {
        view.setVisibility(View.VISIBLE);
        // Negative start offset: slides in from one height above its slot.
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, -view.getHeight(), 0.0f);
        anim.setDuration(2000);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public static void hideAnimateDown(final View view) {
        TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, view.getHeight());
        anim.setDuration(2000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("hideAnimateDown onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("hideAnimateDown onAnimationEnd");
                // Always goes GONE here, unlike hideAnimateUp where the caller chooses.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("hideAnimateDown onAnimationRepeat");
            }
        });
        view.startAnimation(anim);
    }

    public static void animateOutWidthView(final View view) {
        // Unlike the translate helpers, this changes the real width, so neighbours reflow during
        // the animation.
        ValueAnimator anim = ValueAnimator.ofInt(view.getWidth() , 0);
        anim.setDuration(2000);

        System.out.println("1- animateInWidthView view.getWidth(): "+view.getWidth());
        System.out.println("1- animateInWidthView view.getHeight(): "+view.getHeight());

        // Pin the current height so the view keeps it while its width shrinks
        int height = view.getHeight();
        // This write takes effect only at the first frame's requestLayout; with wrap_content the
        // height could otherwise grow as content rewraps into a narrower width.
        view.getLayoutParams().height = height;

        System.out.println("2- animateInWidthView view.getWidth(): "+view.getWidth());
        System.out.println("2- animateInWidthView view.getHeight(): "+view.getHeight());

        anim.addUpdateListener(valueAnimator -> {
            Integer value = (Integer) valueAnimator.getAnimatedValue();
            // Example: width 300 goes to 0 over 2000 ms, eased by the set's interpolator; each
            // value is written to the params and requestLayout applies it on the next pass.
            view.getLayoutParams().width = value;
            view.requestLayout();
            System.out.println("animation- animateInWidthView view.getWidth(): "+view.getWidth());
            System.out.println("animation- animateInWidthView view.getHeight(): "+view.getHeight());
        });

        AnimatorSet set = new AnimatorSet();
        // An interpolator set on the AnimatorSet is handed down to every child animator it plays.
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(anim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                System.out.println("animateWidthView onAnimationEnd");
                // Only height goes back to WRAP_CONTENT; the width param stays at 0, so showing
                // the view again needs a new width.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                System.out.println("onAnimationEnd- animateInWidthView view.getWidth(): "+view.getWidth());
                System.out.println("onAnimationEnd- animateInWidthView view.getHeight(): "+view.getHeight());
                view.setVisibility(View.GONE);
            }
        });
        set.start();
    }

    public static void animateInWidthView(final View view) {
        // Shows the view and logs its measured and requested sizes; no animator runs and no layout
        // param changes.
        view.setVisibility(View.VISIBLE);
        view.getWidth();

        System.out.println("1- animateInWidthView view.getWidth(): "+view.getWidth());
        System.out.println("1- animateInWidthView view.getHeight(): "+view.getHeight());
        System.out.println("1- animateInWidthView view.getLayoutParams().width: "+view.getLayoutParams().width);
        System.out.println("1- animateInWidthView view.getLayoutParams().height: "+view.getLayoutParams().height);
    }
}

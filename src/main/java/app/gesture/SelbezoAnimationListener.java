/*
 * Runs one of two follow-up sequences around a view animation, chosen by kind and using the two
 * untyped slots first and second. For kind 0, first and second are views shown when the animation
 * starts. At its end second is hidden again and FLAG_NOT_TOUCHABLE is cleared from the activity
 * window, so the window takes touches again. For any other kind, first must be a ValueAnimator and
 * second a ScaleAnimation; both start together with the animation. At its end rewardContainer is
 * hidden and rewardPulseView begins an endless blink.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoAnimationListener implements Animation.AnimationListener {
    /**
     * Picks the branch in every callback: 0 is the view pair, and any other value is the reward
     * sequence.
     */
    public final int kind;
    public final Selbezo activity;
    /**
     * Its type follows kind: a View for kind 0 and a ValueAnimator otherwise. A mismatched pairing
     * fails with ClassCastException inside the callback.
     */
    public final Object first;
    /**
     * A View for kind 0 and a ScaleAnimation otherwise, cast at the moment the animation starts.
     */
    public final Object second;

    public SelbezoAnimationListener(Selbezo activity, Object first, Object second, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                ((View) this.first).setVisibility(View.VISIBLE);
                ((View) this.second).setVisibility(View.VISIBLE);
                return;
            default:
                ((ValueAnimator) this.first).start();
                // The scale animation on rewardIconView starts at the same moment as the animator.
                this.activity.rewardIconView.startAnimation((ScaleAnimation) this.second);
                this.activity.rewardContainer.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                ((View) this.second).setVisibility(View.GONE);
                // Clearing the flag only at the end means touches stay blocked for the whole run,
                // as long as the caller set it before starting.
                this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                return;
            default:
                Selbezo selbezo = this.activity;
                selbezo.rewardContainer.setVisibility(View.INVISIBLE);
                // AnimationSet(true) gives both children the linear interpolator, and the set's
                // 800 ms duration and REVERSE mode cover the pair. The endless repeat is set on
                // each child, so each pass goes from full alpha and size to 30% alpha and 80%
                // size, then back.
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.setInterpolator(new LinearInterpolator());
                animationSet.setDuration(800L);
                animationSet.setRepeatMode(Animation.REVERSE);
                Animation alphaAnimationForBlink = new AlphaAnimation(1.0f, 0.3f);
                alphaAnimationForBlink.setRepeatCount(Animation.INFINITE);
                Animation scaleAnimationForBlink = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimationForBlink.setRepeatCount(Animation.INFINITE);
                animationSet.addAnimation(alphaAnimationForBlink);
                animationSet.addAnimation(scaleAnimationForBlink);
                selbezo.rewardPulseView.startAnimation(animationSet);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        // Repeats need no handling for any kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}

/*
 * Chains reward view animations from one listener, with kind picking the step. Kind 0 shows
 * rewardIconView when its animation starts and plays fadeAnimation on rewardPulseView when it
 * ends. Other kinds play fadeAnimation on rewardIconView and show fadeOverlay as their animation
 * starts. When it ends, they hide the overlay and leave rewardBadgeView blinking. Every step reads
 * views straight from the activity's fields.
 */
package app.gesture;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoFadeListener implements Animation.AnimationListener {
    public final int kind;
    public final Selbezo activity;
    /**
     * Started on a different view depending on kind: on rewardPulseView at the end of kind 0, and
     * on rewardIconView at the start of other kinds.
     */
    public final AlphaAnimation fadeAnimation;

    public SelbezoFadeListener(Selbezo activity, AlphaAnimation fadeAnimation, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.fadeAnimation = fadeAnimation;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0:
                this.activity.rewardIconView.setVisibility(View.VISIBLE);
                return;
            default:
                // Other kinds start the fade on rewardIconView and show fadeOverlay in the same
                // callback.
                this.activity.rewardIconView.startAnimation(this.fadeAnimation);
                this.activity.fadeOverlay.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                // Kind 0 chains the animations: when one ends, the same fadeAnimation restarts on
                // rewardPulseView.
                this.activity.rewardPulseView.startAnimation(this.fadeAnimation);
                return;
            default:
                Selbezo selbezo = this.activity;
                // The overlay goes INVISIBLE. Then rewardBadgeView blinks forever in reversing 800
                // ms passes, between full and 30% alpha and between 100% and 80% scale around its
                // centre.
                selbezo.fadeOverlay.setVisibility(View.INVISIBLE);
                // AnimationSet(true) makes both children share the linear interpolator set on it.
                // The endless repeat is set on each child, while the set carries the duration and
                // reverse mode.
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
                selbezo.rewardBadgeView.startAnimation(animationSet);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}

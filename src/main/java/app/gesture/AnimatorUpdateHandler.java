/*
 * Drives many animations from one listener class: on each frame, kind picks how the animated value
 * is applied to target, which is cast to the type that branch needs, so kind and target must be
 * paired correctly at construction. Kind 0 sets a saturation, 1 feeds a pager fake drag, 2 scrolls
 * a view horizontally, 3 fades, 4 rotates and every other kind sets an alpha.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.FakeDrag;

import app.drawing.FadingView;
import app.drawing.ScrollableView;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

	public final Object target;
	public final int kind;

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		switch (kind) {

			case 0: {
				((Selbezo) this.target).colorMatrix.setSaturation((Float) animation.getAnimatedValue());
			}
			break;

			case 1: {
				Selbezo activity = (Selbezo) ((TaskRunnable2) this.target).payload;
				if (!activity.isFinishing() &&
						activity.viewPager.getAdapter() != null) {
					final int vertX = (Integer) animation.getAnimatedValue();
					// Frames report an absolute value, so only the change since the previous frame
					// is applied; with lastDragValue 100 and a frame value of 130, deltaX is 30
					// and offset -30.
					float deltaX = vertX * 1f - activity.lastDragValue;
					ViewPager2 viewPager = activity.viewPager;
					float offset = -deltaX;
					// Feeds the animated offset into the pager's fake drag
					FakeDrag fakeDrag = viewPager.o;
					if (fakeDrag.mScrollEventAdapter.mFakeDragging) {
						float v = fakeDrag.mRequestedDragDistance - offset;
						fakeDrag.mRequestedDragDistance = v;
						// Rounding against the distance already scrolled carries fractions
						// forward: requested 10.6 with actual 10 scrolls by 1 and leaves actual at
						// 11.
						int delta = Math.round(v - fakeDrag.mActualDraggedDistance);
						fakeDrag.mActualDraggedDistance += delta;
						long time = SystemClock.uptimeMillis();
						int horizontal = fakeDrag.mViewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL ? 1 : 0;
						int dx = horizontal != 0 ? delta : 0;
						int dy = horizontal == 0 ? delta : 0;
						float x = horizontal != 0 ? fakeDrag.mRequestedDragDistance : 0.0f;
						float y = horizontal != 0 ? 0.0f : fakeDrag.mRequestedDragDistance;
						fakeDrag.mRecyclerView.scrollBy(dx, dy);
						MotionEvent obtain = MotionEvent.obtain(fakeDrag.mFakeDragBeginTime, time, MotionEvent.ACTION_MOVE, x, y, 0);
						fakeDrag.mVelocityTracker.addMovement(obtain);
						obtain.recycle();
					}
					// Updated even when no fake drag is running, so a drag started later measures
					// from the latest frame.
					activity.lastDragValue = vertX;
				}
			}
			break;

			case 2: {
				((ScrollableView) this.target).scrollTo(
						(Integer) animation.getAnimatedValue(), 0);
			}
			break;

			case 3: {
				FadingView fadingView = (FadingView) this.target;
				fadingView.fadeProgress = 1.0F - animation.getAnimatedFraction();
				fadingView.postInvalidateOnAnimation();
			}
			break;

			case 4: {
				float rotation = (Float) animation.getAnimatedValue();
				{
					((View) this.target).setRotation(rotation);
				}
			}
			break;

			default: {
				com.google.android.material.textfield.l_2 hVar = (com.google.android.material.textfield.h) this.target;
				float tmp = (Float) animation.getAnimatedValue();
				{
					hVar.d.setAlpha(tmp);
				}
			}
			break;

		}
	}

	public AnimatorUpdateHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}
}

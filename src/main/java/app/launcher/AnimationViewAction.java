/*
 * Singleton one-argument Kotlin function that casts its argument to a LottieAnimationView and
 * returns Unit.
 */
package app.launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.airbnb.lottie.LottieAnimationView;

public final class AnimationViewAction extends Lambda
    implements Function1 {
  public static final AnimationViewAction INSTANCE = new AnimationViewAction();

  public AnimationViewAction() {
    super(1);
  }

  @Override
  public final Object invoke(Object animationView) {
    // The cast is the only effect, and a non-Lottie argument throws ClassCastException.
    LottieAnimationView anim = (LottieAnimationView) animationView;
    return Unit.INSTANCE;
  }
}

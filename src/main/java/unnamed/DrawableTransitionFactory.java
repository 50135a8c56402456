package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * A transition factory that produces {@link Transition}s for
 * {@link android.graphics.drawable.Drawable}. Resources loaded from the memory cache get
 * {@link NoAnimationTransition#INSTANCE}.
 */
public class DrawableTransitionFactory implements TransitionFactory<Drawable> {
  public final int transitionDuration;
  public final boolean crossFade;
  public CrossFadeFactory cachedFactory;

  /**
   * @param durationMillis The duration passed to the cross-fade transition.
   * @param isCrossFadeEnabled Whether the cross-fade transition is enabled.
   */
  public DrawableTransitionFactory(int durationMillis, boolean isCrossFadeEnabled) {
    this.transitionDuration = durationMillis;
    this.crossFade = isCrossFadeEnabled;
  }

  @Override
  public Transition<Drawable> buildTransition(DataSource dataSource, boolean isFirstResource) {
    if (dataSource == DataSource.MEMORY_CACHE) {
      return NoAnimationTransition.INSTANCE;
    }

    if (cachedFactory == null) {
      cachedFactory = new CrossFadeFactory(transitionDuration, crossFade);
    }
    return cachedFactory;
  }
}

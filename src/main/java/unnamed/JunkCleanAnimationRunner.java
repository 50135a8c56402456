/*
 * Runnable that tells the listener on a NewJunkCleanLottieView that its animation has finished.
 * The listener is read when run() executes, not when the runnable is built, so a listener set
 * later is still notified.
 */
package unnamed;

import android.os.Build;

import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.view.NewJunkCleanLottieView;

/**
 * 通知 NewJunkCleanLottieView 上设置的监听器
 */
public final class JunkCleanAnimationRunner implements Runnable {
    public final NewJunkCleanLottieView view;

    public JunkCleanAnimationRunner(NewJunkCleanLottieView newJunkCleanLottieView) {
        this.view = newJunkCleanLottieView;
    }

    @Override
    public final void run() {
        // Checks that the captured view is non-null before its listener is read.
        KotlinIntrinsics.requireNonNullParam(view, "this$0");
        NewJunkCleanLottieView.AnimationListener listener = view.listener;
        // If no listener is set, run() notifies nobody.
        if (listener != null) {
            listener.onFinished();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}

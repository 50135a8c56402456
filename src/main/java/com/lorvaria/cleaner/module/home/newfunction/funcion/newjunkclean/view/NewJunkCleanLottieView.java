package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.view;

import android.content.Context;
import android.view.View;

/** The junk-clean animation; its listener hears when the animation has finished. */
public class NewJunkCleanLottieView extends View {
    public AnimationListener listener;

    public interface AnimationListener {
        void onFinished();
    }

    public NewJunkCleanLottieView(Context context) {
        super(context);
    }
}

package com.lorvaria.cleaner.module.home.newfunction.funcion.autoquicenandclean.viewmodel;

public class VipDialogViewModel {
    /** Set only once an order has been paid. */
    public static boolean isVipPaid;
}

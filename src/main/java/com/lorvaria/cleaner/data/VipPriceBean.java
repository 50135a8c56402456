package com.lorvaria.cleaner.data;

/** One VIP offer as the page lists it. */
public class VipPriceBean {
    public String commodityId;
    public String name;
    public String price;
    public String originalPrice;
}

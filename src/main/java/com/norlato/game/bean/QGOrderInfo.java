/*
 * Holds one payment request as plain mutable fields, each with a getter and a setter that store
 * values exactly as given, with no checks. Unset strings read null, and amount and payType read 0
 * until they are written.
 */
package com.norlato.game.bean;

/**
 * An order the game asks to pay: product, amount, currency and the game's own order id.
 */
public class QGOrderInfo {

    private String orderSubject;
    private String productOrderId;
    /**
     * Stored and returned as given. No rounding or currency scaling happens in this class.
     */
    private double amount;
    private String suggestCurrency;
    private String goodsId;
    private String extrasParams;
    private String callbackURL;
    private String skuType;
    private String qkOrderNo;
    /**
     * A primitive int, so an order that was never given a channel reports 0.
     */
    private int payType;

    public String getOrderSubject() {
        return orderSubject;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public String getProductOrderId() {
        return productOrderId;
    }

    public void setProductOrderId(String productOrderId) {
        this.productOrderId = productOrderId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getSuggestCurrency() {
        return suggestCurrency;
    }

    public void setSuggestCurrency(String suggestCurrency) {
        this.suggestCurrency = suggestCurrency;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String extrasParams) {
        this.extrasParams = extrasParams;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    /** The SDK server's number for this order (from creating it), null before. */
    public String getQkOrderNo() {
        return qkOrderNo;
    }

    public void setQkOrderNo(String qkOrderNo) {
        this.qkOrderNo = qkOrderNo;
    }

    /** The pay channel the order is created for, sent with it; the Play payment screen sets 30. */
    public int getPayType() {
        return payType;
    }

    /**
     * The only writer of payType. It stores the value as given, with no range check.
     */
    public void changeType(int payType) {
        this.payType = payType;
    }
}

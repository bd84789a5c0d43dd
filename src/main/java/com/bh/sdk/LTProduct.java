/*
 * Carries a product from the game to LTUnionSDKPay, which sends each field except orderId to the
 * union server, writes the returned id back with setOrderId, and passes the same object to the
 * channel's pay.
 */
package com.bh.sdk;

/**
 * A product the game sells, as Unity describes it, and the order id the union server assigns to it.
 */
public class LTProduct {
	private String productId;
	private String productName;
	private String productDesc;
	/**
	 * Kept as text and sent unchanged; nothing here checks that it is a number.
	 */
	private String price;
	private String coinNum;
	private String buyNum;
	private String currency;
	private String rate;
	private String extension;
	/**
	 * Null until /order returns a non-empty id; when none comes, LTUnionSDKPay stops before
	 * calling pay.
	 */
	private String orderId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(String buyNum) {
		this.buyNum = buyNum;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}

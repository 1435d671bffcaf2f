/*
 * Stand-in for the card processor's services library (com.i2c.services), which cannot be had here.
 * A card credit or debit request, with only the members that the batch calls.
 */
package com.i2c.services;

public class ServicesRequestObj {

	String cardNo;
	String amount;
	String deviceType;
	String applyFee;

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setApplyFee(String applyFee) {
		this.applyFee = applyFee;
	}
}

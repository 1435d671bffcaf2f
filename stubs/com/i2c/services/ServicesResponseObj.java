/*
 * Stand-in for the card processor's services library (com.i2c.services), which cannot be had here.
 * The answer to a card request: "00" on approval, a decline code and text otherwise.
 */
package com.i2c.services;

public class ServicesResponseObj {

	String respCode;
	String respDesc;
	String description;
	String transId;

	public String getRespCode() {
		return respCode;
	}

	public String getRespDesc() {
		return respDesc;
	}

	public String getDescription() {
		return description;
	}

	public String getTransId() {
		return transId;
	}
}

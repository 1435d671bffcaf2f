package com.i2c.achloadbatch.framework;

import java.util.ArrayList;

/**
 * @description This is class representing the Entry objects present in MCP File.  
**/
public class McpTransExtractFileEntry {
	
	/**
	 * Protected so that both entry subclasses share the addenda list, amount and transCode.
	 */
	protected ArrayList addendaList = null;
	protected String amount = null;
	protected String transCode = null;

	/**
	 * Starts with an empty list, so noOfAddendas returns 0 on a fresh entry rather than failing.
	 */
	public McpTransExtractFileEntry() {
		super();
		addendaList = new ArrayList();
	}

	/**
	 * @param addenda The addenda to add.
	 */
	public void addtoAddendaList(McpTransExtractFileAddenda addenda) {
		addendaList.add(addenda);
	}
	/**
	 * @return Returns the addendaList.
	 */
	public ArrayList getAddendaList() {
		// Returns the live list, so changes made through it show up in this entry.
		return addendaList;
	}
	/**
	 * @return Returns the amount.
	 */
	public String getAmount() {
		return amount;
	}
	
	public String getTransCode() {
		return transCode;
	}

	/**
	 * @return Returns the number of addendas in the list.
	 */
	public int noOfAddendas() {
		return addendaList.size();
	}
	
	/**
	 * @param addendaList The addendaList to set.
	 */
	public void setAddendaList(ArrayList addendaList) {
		// Stores the given list itself, so passing null makes addtoAddendaList and noOfAddendas
		// throw NullPointerException.
		this.addendaList = addendaList;
	}
	/**
	 * @param amount The amount to set.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

}

package com.i2c.achloadbatch.framework;

/**
 * @description This is class representing the Control Information of the MCP File.
**/

public class McpTransExtractFileControl {

	/**
	 * Every count, hash and amount is held as a String exactly as set and stays null until its
	 * setter runs. Nothing here parses these values, checks that they are numeric, or checks that
	 * they agree with the entries.
	 */
	private String batchCount = null;
	private String blockCount = null;
	private String entryHash = null;
	private String entryNaddendaCount = null;
	/**
	 * newEntryHash is a separate field from entryHash, and setting one never changes the other.
	 */
	private String newEntryHash = null;
	private String totalCrAmount = null;
	private String totalDrAmount = null;
	/**
	 * The Mcp totals are kept apart from totalCrAmount, totalDrAmount and totalRecords, and each
	 * setter touches only its own field.
	 */
	private String totalMcpCrAmount = null;
	private String totalMcpDrAmount = null;
	private String totalMcpRecords = null;
	private String totalRecords = null;

	/**
	 * Builds an empty control record with every field null.
	 */
	public McpTransExtractFileControl() {
		super();
	}

	/**
	 * @return Returns the batchCount.
	 */
	public String getBatchCount() {
		return batchCount;
	}

	/**
	 * @return Returns the blockCount.
	 */
	public String getBlockCount() {
		return blockCount;
	}

	/**
	 * @return Returns the entryHash.
	 */
	public String getEntryHash() {
		return entryHash;
	}

	/**
	 * @return Returns the entryNaddendaCount.
	 */
	public String getEntryNaddendaCount() {
		return entryNaddendaCount;
	}

	/**
	 * @return Returns the newEntryHash.
	 */
	public String getNewEntryHash() {
		return newEntryHash;
	}

	/**
	 * @return Returns the totalCrAmount.
	 */
	public String getTotalCrAmount() {
		return totalCrAmount;
	}

	/**
	 * @return Returns the totalDrAmount.
	 */
	public String getTotalDrAmount() {
		return totalDrAmount;
	}

	/**
	 * @return Returns the totalMcpCrAmount.
	 */
	public String getTotalMcpCrAmount() {
		return totalMcpCrAmount;
	}

	/**
	 * @return Returns the totalMcpDrAmount.
	 */
	public String getTotalMcpDrAmount() {
		return totalMcpDrAmount;
	}

	/**
	 * @return Returns the totalMcpRecords.
	 */
	public String getTotalMcpRecords() {
		return totalMcpRecords;
	}

	/**
	 * @return Returns the totalRecords.
	 */
	public String getTotalRecords() {
		return totalRecords;
	}

	/**
	 * @param batchCount
	 *            The batchCount to set.
	 */
	public void setBatchCount(String batchCount) {
		this.batchCount = batchCount;
	}

	/**
	 * @param blockCount
	 *            The blockCount to set.
	 */
	public void setBlockCount(String blockCount) {
		this.blockCount = blockCount;
	}

	/**
	 * @param entryHash
	 *            The entryHash to set.
	 */
	public void setEntryHash(String entryHash) {
		this.entryHash = entryHash;
	}

	/**
	 * @param entryNaddendaCount
	 *            The entryNaddendaCount to set.
	 */
	public void setEntryNaddendaCount(String entryNaddendaCount) {
		this.entryNaddendaCount = entryNaddendaCount;
	}

	/**
	 * @param newEntryHash
	 *            The newEntryHash to set.
	 */
	public void setNewEntryHash(String newEntryHash) {
		this.newEntryHash = newEntryHash;
	}

	/**
	 * @param totalCrAmount
	 *            The totalCrAmount to set.
	 */
	public void setTotalCrAmount(String totalCrAmount) {
		this.totalCrAmount = totalCrAmount;
	}

	/**
	 * @param totalDrAmount
	 *            The totalDrAmount to set.
	 */
	public void setTotalDrAmount(String totalDrAmount) {
		this.totalDrAmount = totalDrAmount;
	}

	/**
	 * @param totalMcpCrAmount
	 *            The totalMcpCrAmount to set.
	 */
	public void setTotalMcpCrAmount(String totalMcpCrAmount) {
		this.totalMcpCrAmount = totalMcpCrAmount;
	}

	/**
	 * @param totalMcpDrAmount
	 *            The totalMcpDrAmount to set.
	 */
	public void setTotalMcpDrAmount(String totalMcpDrAmount) {
		this.totalMcpDrAmount = totalMcpDrAmount;
	}

	/**
	 * @param totalMcpRecords
	 *            The totalMcpRecords to set.
	 */
	public void setTotalMcpRecords(String totalMcpRecords) {
		this.totalMcpRecords = totalMcpRecords;
	}

	/**
	 * @param totalRecords
	 *            The totalRecords to set.
	 */
	public void setTotalRecords(String totalRecords) {
		this.totalRecords = totalRecords;
	}

	
	
	
}

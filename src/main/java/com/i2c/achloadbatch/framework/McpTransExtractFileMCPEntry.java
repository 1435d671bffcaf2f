package com.i2c.achloadbatch.framework;

/**
 * @description This is class representing the MCP Entry objects.  
**/
public class McpTransExtractFileMCPEntry extends McpTransExtractFileEntry {

	/**
	 * These char fields hold the NUL character until set, not '0' or a space, so a reader that
	 * runs before the setters gets NUL. Amount, transCode and the addenda list come from
	 * McpTransExtractFileEntry.
	 */
	private char addendaRecIndicator;
	private char checkDigit;
	private String dfiAccNo = null;
	private String discretionaryData = null;
	private String entryRecNo = null;
	private String entryType = null;
	/**
	 * origTraceNo and traceNo are separate fields, and setting one leaves the other unchanged.
	 */
	private String origTraceNo = null;
	private String rdfiId = null;
	private String receiverId = null;
	private String receiverName = null;
	private String respCode = null;
	private String traceNo = null;
	
	/**
	 * @param entryType The entryType to set.
	 */
	public McpTransExtractFileMCPEntry(String entryType) {
		super();
		this.entryType = entryType;
	}
	
	/**
	 * Leaves entryType null until setEntryType is called.
	 */
	public McpTransExtractFileMCPEntry() {
		super();
	}
	/**
	 * @return Returns the addendaRecIndicator.
	 */
	public char getAddendaRecIndicator() {
		return addendaRecIndicator;
	}
	/**
	 * @return Returns the checkDigit.
	 */
	public char getCheckDigit() {
		return checkDigit;
	}
	/**
	 * @return Returns the dfiAccNo.
	 */
	public String getDfiAccNo() {
		return dfiAccNo;
	}
	/**
	 * @return Returns the discretionaryData.
	 */
	public String getDiscretionaryData() {
		return discretionaryData;
	}
	/**
	 * @return Returns the entryRecNo.
	 */
	public String getEntryRecNo() {
		return entryRecNo;
	}
	/**
	 * @return Returns the entryType.
	 */
	public String getEntryType() {
		return entryType;
	}
	/**
	 * @return Returns the origTraceNo.
	 */
	public String getOrigTraceNo() {
		return origTraceNo;
	}
	/**
	 * @return Returns the rdfiId.
	 */
	public String getRdfiId() {
		return rdfiId;
	}
	/**
	 * @return Returns the receiverId.
	 */
	public String getReceiverId() {
		return receiverId;
	}
	/**
	 * @return Returns the receiverName.
	 */
	public String getReceiverName() {
		return receiverName;
	}
	/**
	 * @return Returns the respCode.
	 */
	public String getRespCode() {
		return respCode;
	}
	/**
	 * @return Returns the traceNo.
	 */
	public String getTraceNo() {
		return traceNo;
	}
	/**
	 * @param addendaRecIndicator The addendaRecIndicator to set.
	 */
	public void setAddendaRecIndicator(char addendaRecIndicator) {
		this.addendaRecIndicator = addendaRecIndicator;
	}
	/**
	 * @param checkDigit The checkDigit to set.
	 */
	public void setCheckDigit(char checkDigit) {
		this.checkDigit = checkDigit;
	}
	/**
	 * @param dfiAccNo The dfiAccNo to set.
	 */
	public void setDfiAccNo(String dfiAccNo) {
		this.dfiAccNo = dfiAccNo;
	}
	/**
	 * @param discretionaryData The discretionaryData to set.
	 */
	public void setDiscretionaryData(String discretionaryData) {
		this.discretionaryData = discretionaryData;
	}
	/**
	 * @param entryRecNo The entryRecNo to set.
	 */
	public void setEntryRecNo(String entryRecNo) {
		this.entryRecNo = entryRecNo;
	}
	/**
	 * @param entryType The entryType to set.
	 */
	public void setEntryType(String entryType) {
		this.entryType = entryType;
	}
	/**
	 * @param origTraceNo The origTraceNo to set.
	 */
	public void setOrigTraceNo(String origTraceNo) {
		this.origTraceNo = origTraceNo;
	}
	/**
	 * @param rdfiId The rdfiId to set.
	 */
	public void setRdfiId(String rdfiId) {
		this.rdfiId = rdfiId;
	}
	/**
	 * @param receiverId The receiverId to set.
	 */
	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}
	/**
	 * @param receiverName The receiverName to set.
	 */
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	/**
	 * @param respCode The respCode to set.
	 */
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	/**
	 * @param traceNo The traceNo to set.
	 */
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
}

package com.i2c.achloadbatch.framework;

/**
 * @description This is class representing the Header Information Present in MCP File.  
**/
public class McpTransExtractFileHeader {

	/**
	 * The defaults "10" and "094" match the blocks of 10 lines written by
	 * CommonUtilities.writeEndLines and the 94-character lines from getEndString. Change them
	 * together.
	 */
	private String blockingFactor = "10";
	private String fileCreatDate = null;
	private String fileCreatTime = null;
	/**
	 * Only blockingFactor, fileIdModifier, formatCode, recordSize and priorityCode have defaults.
	 * Every other field is null until set.
	 */
	private String fileIdModifier = "A";
	private String formatCode = "1";
	/**
	 * immedDestination and immediateDestination are two separate fields, as are immediateOrigin
	 * and immedOriginName. Setting one never fills the other.
	 */
	private String immedDestination = null;
	private String immedOriginName = null;
	private String immediateDestination = null;
	private String immediateOrigin = null;
	/**
	 * This is the only int field and it reads 0 unless set. All other header values are Strings.
	 */
	private int priorityCode = 0;
	/**
	 * Kept as a three-character String with its leading zero, not as a number.
	 */
	private String recordSize = "094";
	private String referenceCode = null;

	public McpTransExtractFileHeader() {
		super();
	}

	/**
	 * @return Returns the blockingFactor.
	 */
	public String getBlockingFactor() {
		return blockingFactor;
	}

	/**
	 * @return Returns the fileCreatDate.
	 */
	public String getFileCreatDate() {
		return fileCreatDate;
	}

	/**
	 * @return Returns the fileCreatTime.
	 */
	public String getFileCreatTime() {
		return fileCreatTime;
	}

	/**
	 * @return Returns the fileIdModifier.
	 */
	public String getFileIdModifier() {
		return fileIdModifier;
	}

	/**
	 * @return Returns the formatCode.
	 */
	public String getFormatCode() {
		return formatCode;
	}

	/**
	 * @return Returns the immedDestination.
	 */
	public String getImmedDestination() {
		return immedDestination;
	}

	/**
	 * @return Returns the immedOriginName.
	 */
	public String getImmedOriginName() {
		return immedOriginName;
	}

	/**
	 * @return Returns the immediateDestination.
	 */
	public String getImmediateDestination() {
		return immediateDestination;
	}

	/**
	 * @return Returns the immediateOrigin.
	 */
	public String getImmediateOrigin() {
		return immediateOrigin;
	}

	/**
	 * @return Returns the priorityCode.
	 */
	public int getPriorityCode() {
		return priorityCode;
	}

	/**
	 * @return Returns the recordSize.
	 */
	public String getRecordSize() {
		return recordSize;
	}

	/**
	 * @return Returns the referenceCode.
	 */
	public String getReferenceCode() {
		return referenceCode;
	}

	/**
	 * @param blockingFactor
	 *            The blockingFactor to set.
	 */
	public void setBlockingFactor(String blockingFactor) {
		this.blockingFactor = blockingFactor;
	}

	/**
	 * @param fileCreatDate
	 *            The fileCreatDate to set.
	 */
	public void setFileCreatDate(String fileCreatDate) {
		this.fileCreatDate = fileCreatDate;
	}

	/**
	 * @param fileCreatTime
	 *            The fileCreatTime to set.
	 */
	public void setFileCreatTime(String fileCreatTime) {
		this.fileCreatTime = fileCreatTime;
	}

	/**
	 * @param fileIdModifier
	 *            The fileIdModifier to set.
	 */
	public void setFileIdModifier(String fileIdModifier) {
		this.fileIdModifier = fileIdModifier;
	}

	/**
	 * @param formatCode
	 *            The formatCode to set.
	 */
	public void setFormatCode(String formatCode) {
		this.formatCode = formatCode;
	}

	/**
	 * @param immedDestination
	 *            The immedDestination to set.
	 */
	public void setImmedDestination(String immedDestination) {
		this.immedDestination = immedDestination;
	}

	/**
	 * @param immedOriginName
	 *            The immedOriginName to set.
	 */
	public void setImmedOriginName(String immedOriginName) {
		this.immedOriginName = immedOriginName;
	}

	/**
	 * @param immediateDestination
	 *            The immediateDestination to set.
	 */
	public void setImmediateDestination(String immediateDestination) {
		this.immediateDestination = immediateDestination;
	}

	/**
	 * @param immediateOrigin
	 *            The immediateOrigin to set.
	 */
	public void setImmediateOrigin(String immediateOrigin) {
		this.immediateOrigin = immediateOrigin;
	}

	/**
	 * @param priorityCode
	 *            The priorityCode to set.
	 */
	public void setPriorityCode(int priorityCode) {
		this.priorityCode = priorityCode;
	}

	/**
	 * @param recordSize
	 *            The recordSize to set.
	 */
	public void setRecordSize(String recordSize) {
		this.recordSize = recordSize;
	}

	/**
	 * @param referenceCode
	 *            The referenceCode to set.
	 */
	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}
	
	
	
	
}

package com.i2c.achloadbatch.framework;

/**
 * Batch control values, each kept as the exact string passed in. Nothing here parses, sums or
 * cross-checks the totals.
 */
public class McpTransExtractFileBatchControl {

    /**
     * Every field of a new instance is null: servClassCode through its initializer, the rest
     * through the constructor.
     */
    private String servClassCode = null;
    private String entrynAddendaCount;
    /**
     * entryHash and newEntryhash are independent. Setting one leaves the other unchanged.
     */
    private String entryHash;
    private String newEntryhash;
    private String totalDr;
    private String totalCr;
    private String compId;
    private String messageAuthCode;
    private String odfiId;
    private String mcpRecords;
    private String mcpTotDr;
    private String mcpTotCrAmount;
    /**
     * Accessor names follow the field spellings as they stand, such as getNewEntryhash,
     * getMpTotalDrAmount and getEntrynAddendaCount. Renaming any of them changes the bean property
     * names callers rely on.
     */
    private String mpTotalDrAmount;
    private String mcpTotCr;
    private String batchNo;
    private String achTotDebits;
    private String achTotCredits;
    private String totalRecords;

    /**
     * Values are stored as given, so padding and leading zeros survive. For example, "0000012" and
     * "12" are unequal as strings even though they parse to the same number.
     */
    public McpTransExtractFileBatchControl() {
        this.entrynAddendaCount = null;
        this.entryHash = null;
        this.newEntryhash = null;
        this.totalDr = null;
        this.totalCr = null;
        this.compId = null;
        this.messageAuthCode = null;
        this.odfiId = null;
        this.mcpRecords = null;
        this.mcpTotDr = null;
        this.mcpTotCrAmount = null;
        this.mpTotalDrAmount = null;
        this.mcpTotCr = null;
        this.batchNo = null;
        this.achTotDebits = null;
        this.achTotCredits = null;
        this.totalRecords = null;
    }

    /**
     * @return the achTotCredits
     */
    public String getAchTotCredits() {
        return achTotCredits;
    }

    /**
     * @return the achTotDebits
     */
    public String getAchTotDebits() {
        return achTotDebits;
    }

    /**
     * @return the batchNo
     */
    public String getBatchNo() {
        return batchNo;
    }

    /**
     * @return the compId
     */
    public String getCompId() {
        return compId;
    }

    /**
     * @return the entryHash
     */
    public String getEntryHash() {
        return entryHash;
    }

    /**
     * @return the entrynAddendaCount
     */
    public String getEntrynAddendaCount() {
        return entrynAddendaCount;
    }

    /**
     * @return the mcpRecords
     */
    public String getMcpRecords() {
        return mcpRecords;
    }

    /**
     * @return the mcpTotCr
     */
    public String getMcpTotCr() {
        return mcpTotCr;
    }

    /**
     * @return the mcpTotCrAmount
     */
    public String getMcpTotCrAmount() {
        return mcpTotCrAmount;
    }

    /**
     * @return the mcpTotDr
     */
    public String getMcpTotDr() {
        return mcpTotDr;
    }

    /**
     * @return the messageAuthCode
     */
    public String getMessageAuthCode() {
        return messageAuthCode;
    }

    /**
     * @return the mpTotalDrAmount
     */
    public String getMpTotalDrAmount() {
        return mpTotalDrAmount;
    }

    /**
     * @return the newEntryhash
     */
    public String getNewEntryhash() {
        return newEntryhash;
    }

    /**
     * @return the odfiId
     */
    public String getOdfiId() {
        return odfiId;
    }

    /**
     * @return the servClassCode
     */
    public String getServClassCode() {
        return servClassCode;
    }

    /**
     * @return the totalCr
     */
    public String getTotalCr() {
        return totalCr;
    }

    /**
     * @return the totalDr
     */
    public String getTotalDr() {
        return totalDr;
    }

    /**
     * @return the totalRecords
     */
    public String getTotalRecords() {
        return totalRecords;
    }

    /**
     * @param achTotCredits the achTotCredits to set
     */
    public void setAchTotCredits(String achTotCredits) {
        // The setters do no validation. Null or non-numeric text is stored and returned unchanged.
        this.achTotCredits = achTotCredits;
    }

    /**
     * @param achTotDebits the achTotDebits to set
     */
    public void setAchTotDebits(String achTotDebits) {
        this.achTotDebits = achTotDebits;
    }

    /**
     * @param batchNo the batchNo to set
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * @param compId the compId to set
     */
    public void setCompId(String compId) {
        this.compId = compId;
    }

    /**
     * @param entryHash the entryHash to set
     */
    public void setEntryHash(String entryHash) {
        this.entryHash = entryHash;
    }

    /**
     * @param entrynAddendaCount the entrynAddendaCount to set
     */
    public void setEntrynAddendaCount(String entrynAddendaCount) {
        this.entrynAddendaCount = entrynAddendaCount;
    }

    /**
     * @param mcpRecords the mcpRecords to set
     */
    public void setMcpRecords(String mcpRecords) {
        this.mcpRecords = mcpRecords;
    }

    /**
     * @param mcpTotCr the mcpTotCr to set
     */
    public void setMcpTotCr(String mcpTotCr) {
        this.mcpTotCr = mcpTotCr;
    }

    /**
     * @param mcpTotCrAmount the mcpTotCrAmount to set
     */
    public void setMcpTotCrAmount(String mcpTotCrAmount) {
        this.mcpTotCrAmount = mcpTotCrAmount;
    }

    /**
     * @param mcpTotDr the mcpTotDr to set
     */
    public void setMcpTotDr(String mcpTotDr) {
        this.mcpTotDr = mcpTotDr;
    }

    /**
     * @param messageAuthCode the messageAuthCode to set
     */
    public void setMessageAuthCode(String messageAuthCode) {
        this.messageAuthCode = messageAuthCode;
    }

    /**
     * @param mpTotalDrAmount the mpTotalDrAmount to set
     */
    public void setMpTotalDrAmount(String mpTotalDrAmount) {
        this.mpTotalDrAmount = mpTotalDrAmount;
    }

    /**
     * @param newEntryhash the newEntryhash to set
     */
    public void setNewEntryhash(String newEntryhash) {
        this.newEntryhash = newEntryhash;
    }

    /**
     * @param odfiId the odfiId to set
     */
    public void setOdfiId(String odfiId) {
        this.odfiId = odfiId;
    }

    /**
     * @param servClassCode the servClassCode to set
     */
    public void setServClassCode(String servClassCode) {
        this.servClassCode = servClassCode;
    }

    /**
     * @param totalCr the totalCr to set
     */
    public void setTotalCr(String totalCr) {
        this.totalCr = totalCr;
    }

    /**
     * @param totalDr the totalDr to set
     */
    public void setTotalDr(String totalDr) {
        this.totalDr = totalDr;
    }

    /**
     * @param totalRecords the totalRecords to set
     */
    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }
}

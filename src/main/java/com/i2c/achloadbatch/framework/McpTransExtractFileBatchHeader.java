package com.i2c.achloadbatch.framework;

/**
 * Batch header values kept as strings, except orginStatusCode, which is a single char.
 */
public class McpTransExtractFileBatchHeader {

    private String servClassCode = null;
    private String companyName;
    private String comDiscreData;
    private String compId;
    private String secCode;
    private String compEntryDescription;
    /**
     * compDescripDate, effectiveEntryDate and settlementDate are plain strings. No date format is
     * parsed or checked here.
     */
    private String compDescripDate;
    private String effectiveEntryDate;
    private String settlementDate;
    /**
     * orginStatusCode is a primitive char that the constructor does not set. Until
     * setOrginStatusCode runs it holds the char value 0, never null, so a null check does not
     * apply.
     */
    private char orginStatusCode;
    private String odfiIdentification;
    private String batchNo;

    /**
     * All String fields start null, with servClassCode null through its initializer.
     */
    public McpTransExtractFileBatchHeader() {
        this.companyName = null;
        this.comDiscreData = null;
        this.compId = null;
        this.secCode = null;
        this.compEntryDescription = null;
        this.compDescripDate = null;
        this.effectiveEntryDate = null;
        this.settlementDate = null;
        this.odfiIdentification = null;
        this.batchNo = null;
    }

    /**
     * @return the batchNo
     */
    public String getBatchNo() {
        return batchNo;
    }

    /**
     * @return the comDiscreData
     */
    public String getComDiscreData() {
        return comDiscreData;
    }

    /**
     * @return the compDescripDate
     */
    public String getCompDescripDate() {
        return compDescripDate;
    }

    /**
     * @return the compEntryDescription
     */
    public String getCompEntryDescription() {
        return compEntryDescription;
    }

    /**
     * @return the compId
     */
    public String getCompId() {
        return compId;
    }

    /**
     * @return the companyName
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * @return the effectiveEntryDate
     */
    public String getEffectiveEntryDate() {
        return effectiveEntryDate;
    }

    /**
     * @return the odfiIdentification
     */
    public String getOdfiIdentification() {
        return odfiIdentification;
    }

    /**
     * @return the orginStatusCode
     */
    public char getOrginStatusCode() {
        return orginStatusCode;
    }

    /**
     * @return the secCode
     */
    public String getSecCode() {
        return secCode;
    }

    /**
     * @return the servClassCode
     */
    public String getServClassCode() {
        return servClassCode;
    }

    /**
     * @return the settlementDate
     */
    public String getSettlementDate() {
        return settlementDate;
    }

    /**
     * @param batchNo the batchNo to set
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * @param comDiscreData the comDiscreData to set
     */
    public void setComDiscreData(String comDiscreData) {
        this.comDiscreData = comDiscreData;
    }

    /**
     * @param compDescripDate the compDescripDate to set
     */
    public void setCompDescripDate(String compDescripDate) {
        this.compDescripDate = compDescripDate;
    }

    /**
     * @param compEntryDescription the compEntryDescription to set
     */
    public void setCompEntryDescription(String compEntryDescription) {
        this.compEntryDescription = compEntryDescription;
    }

    /**
     * @param compId the compId to set
     */
    public void setCompId(String compId) {
        this.compId = compId;
    }

    /**
     * @param companyName the companyName to set
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @param effectiveEntryDate the effectiveEntryDate to set
     */
    public void setEffectiveEntryDate(String effectiveEntryDate) {
        this.effectiveEntryDate = effectiveEntryDate;
    }

    /**
     * @param odfiIdentification the odfiIdentification to set
     */
    public void setOdfiIdentification(String odfiIdentification) {
        this.odfiIdentification = odfiIdentification;
    }

    /**
     * @param orginStatusCode the orginStatusCode to set
     */
    public void setOrginStatusCode(char orginStatusCode) {
        // Accepts exactly one char. A longer code cannot be stored, so callers must pick the
        // single character to keep.
        this.orginStatusCode = orginStatusCode;
    }

    /**
     * @param secCode the secCode to set
     */
    public void setSecCode(String secCode) {
        this.secCode = secCode;
    }

    /**
     * @param servClassCode the servClassCode to set
     */
    public void setServClassCode(String servClassCode) {
        this.servClassCode = servClassCode;
    }

    /**
     * @param settlementDate the settlementDate to set
     */
    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

}

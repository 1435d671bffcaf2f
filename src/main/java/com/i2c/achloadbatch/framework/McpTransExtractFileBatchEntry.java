package com.i2c.achloadbatch.framework;

/**
 * One entry detail record in a batch. Every field is a string and starts null.
 */
public class McpTransExtractFileBatchEntry {

    private String transactionCode = null;
    private String rdfiId;
    private String checkDigit;
    /**
     * The field name is capitalized, but Introspector lowercases the first letter of
     * getAccNoCardNo, so the bean property is accNoCardNo.
     */
    private String AccNoCardNo;
    /**
     * amount is held as text exactly as set. No parsing, scaling or rounding happens here.
     */
    private String amount;
    private String idNo;
    private String receivComName;
    private String discretionaryData;
    /**
     * The addedndaRecIndicator spelling carries into the getter and setter names. Renaming it
     * would break callers that use those methods.
     */
    private String addedndaRecIndicator;
    private String traceNo;

    /**
     * transactionCode is null from its initializer, and the constructor nulls the other fields.
     */
    public McpTransExtractFileBatchEntry() {
        this.rdfiId = null;
        this.checkDigit = null;
        this.AccNoCardNo = null;
        this.amount = null;
        this.idNo = null;
        this.receivComName = null;
        this.discretionaryData = null;
        this.addedndaRecIndicator = null;
        this.traceNo = null;
    }

    /**
     * @return the AccNoCardNo
     */
    public String getAccNoCardNo() {
        return AccNoCardNo;
    }

    /**
     * @return the addedndaRecIndicator
     */
    public String getAddedndaRecIndicator() {
        return addedndaRecIndicator;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @return the checkDigit
     */
    public String getCheckDigit() {
        return checkDigit;
    }

    /**
     * @return the discretionaryData
     */
    public String getDiscretionaryData() {
        return discretionaryData;
    }

    /**
     * @return the idNo
     */
    public String getIdNo() {
        return idNo;
    }

    /**
     * @return the rdfiId
     */
    public String getRdfiId() {
        return rdfiId;
    }

    /**
     * @return the receivComName
     */
    public String getReceivComName() {
        return receivComName;
    }

    /**
     * @return the traceNo
     */
    public String getTraceNo() {
        return traceNo;
    }

    /**
     * @return the transactionCode
     */
    public String getTransactionCode() {
        return transactionCode;
    }

    /**
     * @param AccNoCardNo the AccNoCardNo to set
     */
    public void setAccNoCardNo(String AccNoCardNo) {
        this.AccNoCardNo = AccNoCardNo;
    }

    /**
     * @param addedndaRecIndicator the addedndaRecIndicator to set
     */
    public void setAddedndaRecIndicator(String addedndaRecIndicator) {
        this.addedndaRecIndicator = addedndaRecIndicator;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @param checkDigit the checkDigit to set
     */
    public void setCheckDigit(String checkDigit) {
        this.checkDigit = checkDigit;
    }

    /**
     * @param discretionaryData the discretionaryData to set
     */
    public void setDiscretionaryData(String discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    /**
     * @param idNo the idNo to set
     */
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * @param rdfiId the rdfiId to set
     */
    public void setRdfiId(String rdfiId) {
        this.rdfiId = rdfiId;
    }

    /**
     * @param receivComName the receivComName to set
     */
    public void setReceivComName(String receivComName) {
        this.receivComName = receivComName;
    }

    /**
     * @param traceNo the traceNo to set
     */
    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    /**
     * @param transactionCode the transactionCode to set
     */
    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

}

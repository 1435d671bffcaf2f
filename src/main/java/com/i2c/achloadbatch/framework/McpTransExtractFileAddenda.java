package com.i2c.achloadbatch.framework;

/**
 * One addenda record, linked to its entry through entryDetailSeqNo. All fields are strings.
 */
public class McpTransExtractFileAddenda {

    private String addendaSeqNo;
    private String addendaTypeCode = null;
    private String entryDetailSeqNo;
    private String paymentRelatedInfo = null;

    /**
     * addendaTypeCode and paymentRelatedInfo are null from their initializers, so every field of a
     * new instance is null.
     */
    public McpTransExtractFileAddenda() {
        addendaSeqNo = null;
        entryDetailSeqNo = null;
    }

    /**
     * @return the addendaSeqNo
     */
    public String getAddendaSeqNo() {
        return addendaSeqNo;
    }

    /**
     * @return the addendaTypeCode
     */
    public String getAddendaTypeCode() {
        return addendaTypeCode;
    }

    /**
     * @return the entryDetailSeqNo
     */
    public String getEntryDetailSeqNo() {
        return entryDetailSeqNo;
    }

    /**
     * @return the paymentRelatedInfo
     */
    public String getPaymentRelatedInfo() {
        return paymentRelatedInfo;
    }

    /**
     * @param addendaSeqNo the addendaSeqNo to set
     */
    public void setAddendaSeqNo(String addendaSeqNo) {
        this.addendaSeqNo = addendaSeqNo;
    }

    /**
     * @param addendaTypeCode the addendaTypeCode to set
     */
    public void setAddendaTypeCode(String addendaTypeCode) {
        this.addendaTypeCode = addendaTypeCode;
    }

    /**
     * @param entryDetailSeqNo the entryDetailSeqNo to set
     */
    public void setEntryDetailSeqNo(String entryDetailSeqNo) {
        this.entryDetailSeqNo = entryDetailSeqNo;
    }

    /**
     * @param paymentRelatedInfo the paymentRelatedInfo to set
     */
    public void setPaymentRelatedInfo(String paymentRelatedInfo) {
        this.paymentRelatedInfo = paymentRelatedInfo;
    }

}

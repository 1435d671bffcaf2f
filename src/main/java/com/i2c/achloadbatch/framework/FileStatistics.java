package com.i2c.achloadbatch.framework;

/**
 * Holds per-file figures as strings. Counts start as "0" and amounts as "0.0". Identifiers such as
 * fileName, compId, ODFI, servClassCode and entryHash stay null until set.
 */
public class FileStatistics {

    private String fileName;
    private String totalTransactions;
    private String totalDrAmount;
    private String totalCrAmount;
    private String mcpTransactions;
    private String mcpDrAmount;
    private String mcpCrAmount;
    private String solsParkTransactions;
    private String solsParkCrAmount;
    private String solsParkDrAmount;
    private String entryAddendaCount;
    private String blockCnt;
    private String compId;
    private String ODFI;
    private String batchCnt;
    private String batchNo;
    private String servClassCode;
    private String entryHash;
    /**
     * fileStatus, drEntris and crEntries are not touched by the constructor, so they stay null
     * until their setters run.
     */
    private String fileStatus = null;
    private String drEntris = null;
    private String crEntries = null;

    /**
     * A new object returns zero text from every count and amount getter rather than null. Only the
     * identifier fields start null.
     */
    public FileStatistics() {
        this.fileName = null;
        // Counts start as integer text and amounts as decimal text. Integer.parseInt("0.0") throws
        // NumberFormatException, so parse each field with the kind of number it holds.
        this.totalTransactions = "0";
        this.totalDrAmount = "0.0";
        this.totalCrAmount = "0.0";
        this.mcpTransactions = "0";
        this.mcpDrAmount = "0.0";
        this.mcpCrAmount = "0.0";
        this.solsParkTransactions = "0";
        this.solsParkCrAmount = "0.0";
        this.solsParkDrAmount = "0.0";
        this.entryAddendaCount = "0";
        this.blockCnt = "0";
        this.compId = null;
        this.ODFI = null;
        this.batchCnt = "0";
        // batchNo starts at "0", like the counts, not null like the other identifiers.
        this.batchNo = "0";
        this.servClassCode = null;
        this.entryHash = null;
    }

    /**
     * @return the batchCnt
     */
    public String getBatchCnt() {
        return batchCnt;
    }

    /**
     * @return the batchNo
     */
    public String getBatchNo() {
        return batchNo;
    }

    /**
     * @return the blockCnt
     */
    public String getBlockCnt() {
        return blockCnt;
    }

    /**
     * @return the compId
     */
    public String getCompId() {
        return compId;
    }

    /**
     * @return the crEntries
     */
    public String getCrEntries() {
        return crEntries;
    }

    /**
     * @return the drEntris
     */
    public String getDrEntris() {
        return drEntris;
    }

    /**
     * @return the entryAddendaCount
     */
    public String getEntryAddendaCount() {
        return entryAddendaCount;
    }

    /**
     * @return the entryHash
     */
    public String getEntryHash() {
        return entryHash;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the fileStatus
     */
    public String getFileStatus() {
        return fileStatus;
    }

    /**
     * @return the mcpCrAmount
     */
    public String getMcpCrAmount() {
        return mcpCrAmount;
    }

    /**
     * @return the mcpDrAmount
     */
    public String getMcpDrAmount() {
        return mcpDrAmount;
    }

    /**
     * @return the mcpTransactions
     */
    public String getMcpTransactions() {
        return mcpTransactions;
    }

    /**
     * @return the ODFI
     */
    public String getODFI() {
        return ODFI;
    }

    /**
     * @return the servClassCode
     */
    public String getServClassCode() {
        return servClassCode;
    }

    /**
     * @return the solsParkCrAmount
     */
    public String getSolsParkCrAmount() {
        return solsParkCrAmount;
    }

    /**
     * @return the solsParkDrAmount
     */
    public String getSolsParkDrAmount() {
        return solsParkDrAmount;
    }

    /**
     * @return the solsParkTransactions
     */
    public String getSolsParkTransactions() {
        return solsParkTransactions;
    }

    /**
     * @return the totalCrAmount
     */
    public String getTotalCrAmount() {
        return totalCrAmount;
    }

    /**
     * @return the totalDrAmount
     */
    public String getTotalDrAmount() {
        return totalDrAmount;
    }

    /**
     * @return the totalTransactions
     */
    public String getTotalTransactions() {
        return totalTransactions;
    }

    /**
     * @param batchCnt the batchCnt to set
     */
    public void setBatchCnt(String batchCnt) {
        // None of the setters validate. Null, empty or non-numeric text replaces the default as
        // given, and later parsing has to cope with that.
        this.batchCnt = batchCnt;
    }

    /**
     * @param batchNo the batchNo to set
     */
    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * @param blockCnt the blockCnt to set
     */
    public void setBlockCnt(String blockCnt) {
        this.blockCnt = blockCnt;
    }

    /**
     * @param compId the compId to set
     */
    public void setCompId(String compId) {
        this.compId = compId;
    }

    /**
     * @param crEntries the crEntries to set
     */
    public void setCrEntries(String crEntries) {
        this.crEntries = crEntries;
    }

    /**
     * @param drEntris the drEntris to set
     */
    public void setDrEntris(String drEntris) {
        // The setter keeps the drEntris spelling of the field. A renamed accessor would no longer
        // match existing callers or bean property names.
        this.drEntris = drEntris;
    }

    /**
     * @param entryAddendaCount the entryAddendaCount to set
     */
    public void setEntryAddendaCount(String entryAddendaCount) {
        this.entryAddendaCount = entryAddendaCount;
    }

    /**
     * @param entryHash the entryHash to set
     */
    public void setEntryHash(String entryHash) {
        this.entryHash = entryHash;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param fileStatus the fileStatus to set
     */
    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * @param mcpCrAmount the mcpCrAmount to set
     */
    public void setMcpCrAmount(String mcpCrAmount) {
        this.mcpCrAmount = mcpCrAmount;
    }

    /**
     * @param mcpDrAmount the mcpDrAmount to set
     */
    public void setMcpDrAmount(String mcpDrAmount) {
        this.mcpDrAmount = mcpDrAmount;
    }

    /**
     * @param mcpTransactions the mcpTransactions to set
     */
    public void setMcpTransactions(String mcpTransactions) {
        this.mcpTransactions = mcpTransactions;
    }

    /**
     * @param ODFI the ODFI to set
     */
    public void setODFI(String ODFI) {
        this.ODFI = ODFI;
    }

    /**
     * @param servClassCode the servClassCode to set
     */
    public void setServClassCode(String servClassCode) {
        this.servClassCode = servClassCode;
    }

    /**
     * @param solsParkCrAmount the solsParkCrAmount to set
     */
    public void setSolsParkCrAmount(String solsParkCrAmount) {
        this.solsParkCrAmount = solsParkCrAmount;
    }

    /**
     * @param solsParkDrAmount the solsParkDrAmount to set
     */
    public void setSolsParkDrAmount(String solsParkDrAmount) {
        this.solsParkDrAmount = solsParkDrAmount;
    }

    /**
     * @param solsParkTransactions the solsParkTransactions to set
     */
    public void setSolsParkTransactions(String solsParkTransactions) {
        this.solsParkTransactions = solsParkTransactions;
    }

    /**
     * @param totalCrAmount the totalCrAmount to set
     */
    public void setTotalCrAmount(String totalCrAmount) {
        this.totalCrAmount = totalCrAmount;
    }

    /**
     * @param totalDrAmount the totalDrAmount to set
     */
    public void setTotalDrAmount(String totalDrAmount) {
        this.totalDrAmount = totalDrAmount;
    }

    /**
     * @param totalTransactions the totalTransactions to set
     */
    public void setTotalTransactions(String totalTransactions) {
        this.totalTransactions = totalTransactions;
    }
}

package com.i2c.achloadbatch.framework;

import java.util.ArrayList;

/**
 * One extract file. It holds a header, a control record and an ordered list of batches, plus
 * tracking fields kept as strings.
 */
public class McpTransExtractFile {

    private McpTransExtractFileHeader header = null;
    private McpTransExtractFileControl control = null;
    private ArrayList batchesList = new ArrayList();
    private String fileSrNo;
    private String fileName;
    private String fileStatus;
    private String processedDate;
    private String processedTime;
    private String fileRemarks;
    private String totalRecords;
    private String mcpRecords;
    private String mcpBatches;

    /**
     * header keeps its null initializer. batchesList is created again here, so each instance
     * starts with its own empty list.
     */
    public McpTransExtractFile() {
        control = null;
        batchesList = new ArrayList();
        fileSrNo = null;
        fileName = null;
        fileStatus = null;
        processedDate = null;
        processedTime = null;
        fileRemarks = null;
        totalRecords = null;
        mcpRecords = null;
        mcpBatches = null;
    }

    /**
     * Package-private, so only classes in this package append batches. Call order is the order
     * kept, and duplicates are allowed.
     */
    void add(McpTransExtractFileBatch batch) {
        batchesList.add(batch);
    }

    /**
     * @return the batchesList
     */
    public ArrayList getBatchesList() {
        // Returns the live list, not a copy. Changes made through it show up in getTotalBatches.
        return batchesList;
    }

    /**
     * @return the control
     */
    public McpTransExtractFileControl getControl() {
        return control;
    }

    /**
     * @return the fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return the fileRemarks
     */
    public String getFileRemarks() {
        return fileRemarks;
    }

    /**
     * @return the fileSrNo
     */
    public String getFileSrNo() {
        return fileSrNo;
    }

    /**
     * @return the fileStatus
     */
    public String getFileStatus() {
        return fileStatus;
    }

    /**
     * @return the header
     */
    public McpTransExtractFileHeader getHeader() {
        return header;
    }

    /**
     * @return the mcpBatches
     */
    public String getMcpBatches() {
        return mcpBatches;
    }

    /**
     * @return the mcpRecords
     */
    public String getMcpRecords() {
        return mcpRecords;
    }

    /**
     * @return the processedDate
     */
    public String getProcessedDate() {
        return processedDate;
    }

    /**
     * @return the processedTime
     */
    public String getProcessedTime() {
        return processedTime;
    }

    /**
     * Counts the list entries. This is 0 for a new file and follows any list installed by
     * setBatchesList.
     */
    int getTotalBatches() {
        return batchesList.size();
    }

    /**
     * @return the totalRecords
     */
    public String getTotalRecords() {
        return totalRecords;
    }

    /**
     * @param batchesList the batchesList to set
     */
    public void setBatchesList(ArrayList batchesList) {
        // Replaces the list reference. After a null argument, add and getTotalBatches throw
        // NullPointerException.
        this.batchesList = batchesList;
    }

    /**
     * @param control the control to set
     */
    public void setControl(McpTransExtractFileControl control) {
        this.control = control;
    }

    /**
     * @param fileName the fileName to set
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @param fileRemarks the fileRemarks to set
     */
    public void setFileRemarks(String fileRemarks) {
        this.fileRemarks = fileRemarks;
    }

    /**
     * @param fileSrNo the fileSrNo to set
     */
    public void setFileSrNo(String fileSrNo) {
        this.fileSrNo = fileSrNo;
    }

    /**
     * @param fileStatus the fileStatus to set
     */
    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    /**
     * @param header the header to set
     */
    public void setHeader(McpTransExtractFileHeader header) {
        this.header = header;
    }

    /**
     * @param mcpBatches the mcpBatches to set
     */
    public void setMcpBatches(String mcpBatches) {
        this.mcpBatches = mcpBatches;
    }

    /**
     * @param mcpRecords the mcpRecords to set
     */
    public void setMcpRecords(String mcpRecords) {
        this.mcpRecords = mcpRecords;
    }

    /**
     * @param processedDate the processedDate to set
     */
    public void setProcessedDate(String processedDate) {
        this.processedDate = processedDate;
    }

    /**
     * @param processedTime the processedTime to set
     */
    public void setProcessedTime(String processedTime) {
        this.processedTime = processedTime;
    }

    /**
     * @param totalRecords the totalRecords to set
     */
    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }
}

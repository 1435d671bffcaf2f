package com.i2c.achloadbatch.framework;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One batch with a header, a control record and separate lists of McpTransExtractFileMCPEntry and
 * McpTransExtractFileSolsParkEntry items.
 */
public class McpTransExtractFileBatch {

    private McpTransExtractFileBatchHeader batchHeader = null;
    private McpTransExtractFileBatchControl batchControl;
    private ArrayList mcplist;
    private ArrayList solsParkList;
    private boolean isMcpBatch;
    private int mcpRecords;
    /**
     * Amount totals are doubles, so sums of decimal values can carry binary rounding. For example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double totMcpDrAmount;
    private double totMcpCrAmount;
    private int totCredits;
    private int totRecords;
    private int totMcpDr;
    private int totMcpCr;
    private int totDebits;
    private String remarks;

    /**
     * Both entry lists start empty, never null, so the size-based getters return 0 on a new batch.
     * batchHeader stays null from its initializer.
     */
    public McpTransExtractFileBatch() {
        this.batchControl = null;
        this.mcplist = new ArrayList();
        this.solsParkList = new ArrayList();
        this.isMcpBatch = false;
        this.mcpRecords = 0;
        this.totMcpDrAmount = 0;
        this.totMcpCrAmount = 0;
        this.totCredits = 0;
        this.totRecords = 0;
        this.totMcpDr = 0;
        this.totMcpCr = 0;
        this.totDebits = 0;
        this.remarks = null;
    }

    /**
     * Package-private, like addtoSolsParkTransList. Each list keeps insertion order and accepts
     * duplicates and null.
     */
    void addtoMcpTransList(McpTransExtractFileMCPEntry entry) {
        mcplist.add(entry);
    }

    void addtoSolsParkTransList(McpTransExtractFileSolsParkEntry entry) {
        solsParkList.add(entry);
    }

    /**
     * @return the batchControl
     */
    public McpTransExtractFileBatchControl getBatchControl() {
        return batchControl;
    }

    /**
     * @return the batchHeader
     */
    public McpTransExtractFileBatchHeader getBatchHeader() {
        return batchHeader;
    }

    /**
     * @return the mcpRecords
     */
    public int getMcpRecords() {
        // Counts mcplist rather than reading the mcpRecords field, so the result always matches
        // the list contents.
        return mcplist.size();
    }

    /**
     * @return the mcplist
     */
    public ArrayList getMcplist() {
        // Returns the live list. Adding through it changes getMcpRecords.
        return mcplist;
    }

    /**
     * @return the remarks
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * @return the solsParkList
     */
    public ArrayList getSolsParkList() {
        return solsParkList;
    }

    /**
     * The sols park count is the size of solsParkList.
     */
    public int getSolsParkTransaction() {
        return solsParkList.size();
    }

    /**
     * The sum, in cents, of the amounts of the credit entries (transaction code "22") of both lists.
     */
    public long getTotCrAmount() {
        long total = 0;
        ArrayList entries = new ArrayList(mcplist);
        entries.addAll(solsParkList);
        for (int i = 0; i < entries.size(); i++) {
            McpTransExtractFileEntry entry = (McpTransExtractFileEntry) entries.get(i);
            if ("22".equals(entry.getTransCode())) {
                total += new BigDecimal(entry.getAmount()).movePointRight(2).longValue();
            }
        }
        return total;
    }

    /**
     * @return the totCredits
     */
    public int getTotCredits() {
        return totCredits;
    }

    /**
     * Counts the debit entries (every transaction code but "22") of mcplist.
     */
    public int getTotDebits() {
        McpTransExtractFileMCPEntry entry;
        totDebits = 0;
        for (int i = 0; i < mcplist.size(); i++) {
            entry = (McpTransExtractFileMCPEntry) mcplist.get(i);
            if (!"22".equals(entry.getTransCode())) {
                totDebits++;
            }
        }
        return totDebits;
    }

    /**
     * The sum, in cents, of the amounts of the debit entries (every code but "22") of both lists.
     */
    public long getTotDrAmount() {
        long total = 0;
        ArrayList entries = new ArrayList(mcplist);
        entries.addAll(solsParkList);
        for (int i = 0; i < entries.size(); i++) {
            McpTransExtractFileEntry entry = (McpTransExtractFileEntry) entries.get(i);
            if (!"22".equals(entry.getTransCode())) {
                total += new BigDecimal(entry.getAmount()).movePointRight(2).longValue();
            }
        }
        return total;
    }

    /**
     * @return the totMcpCr
     */
    public int getTotMcpCr() {
        return totMcpCr;
    }

    /**
     * @return the totMcpCrAmount
     */
    public double getTotMcpCrAmount() {
        return totMcpCrAmount;
    }

    /**
     * @return the totMcpDr
     */
    public int getTotMcpDr() {
        return totMcpDr;
    }

    /**
     * @return the totMcpDrAmount
     */
    public double getTotMcpDrAmount() {
        return totMcpDrAmount;
    }

    /**
     * @return the totRecords
     */
    public int getTotRecords() {
        return totRecords;
    }

    /**
     * @return the isMcpBatch
     */
    public boolean isIsMcpBatch() {
        // The getter name keeps the field's is prefix. Bean introspection sees a boolean property
        // named isMcpBatch, which matches setIsMcpBatch.
        return isMcpBatch;
    }

    /**
     * @param batchControl the batchControl to set
     */
    public void setBatchControl(McpTransExtractFileBatchControl batchControl) {
        this.batchControl = batchControl;
    }

    /**
     * @param batchHeader the batchHeader to set
     */
    public void setBatchHeader(McpTransExtractFileBatchHeader batchHeader) {
        this.batchHeader = batchHeader;
    }

    /**
     * @param isMcpBatch the isMcpBatch to set
     */
    public void setIsMcpBatch(boolean isMcpBatch) {
        this.isMcpBatch = isMcpBatch;
    }

    /**
     * @param mcpRecords the mcpRecords to set
     */
    public void setMcpRecords(int mcpRecords) {
        this.mcpRecords = mcpRecords;
    }

    /**
     * @param mcplist the mcplist to set
     */
    public void setMcplist(ArrayList mcplist) {
        // After a null argument, getMcpRecords and addtoMcpTransList throw NullPointerException.
        // setSolsParkList has the same effect on its own list.
        this.mcplist = mcplist;
    }

    /**
     * @param remarks the remarks to set
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * @param solsParkList the solsParkList to set
     */
    public void setSolsParkList(ArrayList solsParkList) {
        this.solsParkList = solsParkList;
    }

    /**
     * @param totCredits the totCredits to set
     */
    public void setTotCredits(int totCredits) {
        this.totCredits = totCredits;
    }

    public void setTotDebits(int totDebits) {
        this.totDebits = totDebits;
    }

    /**
     * @param totMcpCr the totMcpCr to set
     */
    public void setTotMcpCr(int totMcpCr) {
        this.totMcpCr = totMcpCr;
    }

    /**
     * @param totMcpCrAmount the totMcpCrAmount to set
     */
    public void setTotMcpCrAmount(double totMcpCrAmount) {
        this.totMcpCrAmount = totMcpCrAmount;
    }

    /**
     * @param totMcpDr the totMcpDr to set
     */
    public void setTotMcpDr(int totMcpDr) {
        this.totMcpDr = totMcpDr;
    }

    /**
     * @param totMcpDrAmount the totMcpDrAmount to set
     */
    public void setTotMcpDrAmount(double totMcpDrAmount) {
        this.totMcpDrAmount = totMcpDrAmount;
    }

    /**
     * @param totRecords the totRecords to set
     */
    public void setTotRecords(int totRecords) {
        this.totRecords = totRecords;
    }
}

/*
 * Holds one cash or rebate record as plain strings, each null until set.
 */
package com.work.beauty.bean;

public class CenterCashInfo {

    private String fan_status = null;
    /**
     * Amounts are kept as strings, so any arithmetic needs parsing by the caller, and the caller
     * must handle null.
     */
    private String amount = null;
    private String fanli = null;
    private String fan_score = null;
    /**
     * The consumption time is stored as received, with no parsing or format check.
     */
    private String consum_time = null;// 消费时间

    public String getFan_status() {
        return fan_status;
    }

    public void setFan_status(String fan_status) {
        this.fan_status = fan_status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFanli() {
        return fanli;
    }

    public void setFanli(String fanli) {
        this.fanli = fanli;
    }

    public String getFan_score() {
        return fan_score;
    }

    public void setFan_score(String fan_score) {
        this.fan_score = fan_score;
    }

    public String getConsum_time() {
        return consum_time;
    }

    public void setConsum_time(String consum_time) {
        this.consum_time = consum_time;
    }
}

package com.work.beauty.bean;

/**
 * One diary entry of a deal (note); no member is read yet.
 */
public class HuiDetailMeiRenInfo {
}

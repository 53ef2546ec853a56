package com.work.beauty.bean;

/**
 * One product of a deal (product_data); no member is read yet.
 */
public class HuiDetailProductInfo {
}

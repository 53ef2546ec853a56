package com.work.beauty.bean;

/**
 * The same thing as MiInsNewListInfo: one clinic of GET yiyuan/search.
 */
public class MiInsListInfo extends MiInsNewListInfo {
}

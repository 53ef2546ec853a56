package com.work.beauty.bean;

/**
 * One tag of a MainAdverseInfo; no member is read yet.
 */
public class MainAdverseTagInfo {
}

package com.work.beauty.bean;

/**
 * The same thing as MiDocNewListInfo: one doctor of GET doctor/search.
 */
public class MiDoctorListInfo extends MiDocNewListInfo {
}

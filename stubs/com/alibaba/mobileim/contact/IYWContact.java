/*
 * Stand-in for the Alibaba OpenIM SDK's contact type.
 */
package com.alibaba.mobileim.contact;

public interface IYWContact {
}

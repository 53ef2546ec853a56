/*
 * Stand-in for the Gotye IM SDK's message target type (a user or a room).
 */
package com.gotye.api.bean;

public interface GotyeTargetable {
}

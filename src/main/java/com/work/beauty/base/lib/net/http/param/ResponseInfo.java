/*
 * Empty generic type, parameterised by T, with no members.
 */
package com.work.beauty.base.lib.net.http.param;

public class ResponseInfo<T> {
}

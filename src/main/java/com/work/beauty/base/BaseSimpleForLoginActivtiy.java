package com.work.beauty.base;

/**
 * Base of the screens that need a logged-in user; same life cycle as BaseSimpleActivtiy, the
 * screen itself sends a guest to LoginActivity.
 */
public abstract class BaseSimpleForLoginActivtiy extends BaseSimpleActivtiy {
}

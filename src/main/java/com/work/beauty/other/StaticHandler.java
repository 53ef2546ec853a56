/*
 * Android Handler base that holds its owner only through a weak reference, and passes messages to
 * subclasses only while that owner has not been collected.
 */
package com.work.beauty.other;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class StaticHandler<T> extends Handler {

	private WeakReference<T> weakReference;

	public StaticHandler(T owner) {
		weakReference = new WeakReference<T>(owner);
	}

	@Override
	public void handleMessage(Message msg) {// 不许继承此方法
		// Messages that arrive after the owner is gone are dropped silently.
		if (weakReference == null || weakReference.get() == null) {
			return;
		}
		handleMessageOnOwnerExist(msg);
	}

	public abstract void handleMessageOnOwnerExist(Message msg);

	public T getOwner() {
		if (weakReference == null || weakReference.get() == null) {
			return null;
		} else {
			return weakReference.get();
		}
	}

}

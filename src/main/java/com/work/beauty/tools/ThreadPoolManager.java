package com.work.beauty.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pool shared by the handlers of base (BaseHandler and its kin).
 */
public class ThreadPoolManager {
	private static final int POOL_SIZE = 5;
	private static ThreadPoolManager instance;

	private ExecutorService service;

	private ThreadPoolManager() {
		// At most 5 tasks run at once; the others wait in the pool's unbounded queue.
		service = Executors.newFixedThreadPool(POOL_SIZE);
	}

	/**
	 * synchronized so two callers arriving first cannot make two pools.
	 */
	public static synchronized ThreadPoolManager getInstance() {
		if (instance == null) {
			instance = new ThreadPoolManager();
		}
		return instance;
	}

	public void addTask(Runnable task) {
		service.execute(task);
	}
}

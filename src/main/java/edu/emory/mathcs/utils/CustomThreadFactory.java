/*
 * Wraps the default thread factory, so each thread keeps its usual naming and settings, then marks
 * it daemon and attaches the given handler.
 */
package edu.emory.mathcs.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Thread factory of the shared pool: daemon threads that report failures to the given handler.
 */
class CustomThreadFactory implements ThreadFactory {
	private static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
	private final Thread.UncaughtExceptionHandler handler;

	CustomThreadFactory(Thread.UncaughtExceptionHandler handler) {
		this.handler = handler;
	}

	public Thread newThread(Runnable r) {
		Thread t = defaultFactory.newThread(r);
		// Daemon pool threads do not keep the JVM running once other threads end.
		t.setDaemon(true);
		t.setUncaughtExceptionHandler(handler);
		return t;
	}
}

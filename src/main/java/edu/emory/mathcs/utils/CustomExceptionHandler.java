/*
 * Prints the stack trace of anything that escapes a pool thread and records nothing else.
 */
package edu.emory.mathcs.utils;

/**
 * Uncaught-exception handler of the shared pool's threads: prints the failure and lets the
 * thread end.
 */
class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
	}
}

package edu.emory.mathcs.a;

/**
 * Uncaught-exception handler of the shared pool's threads: prints the failure and lets the
 * thread end.
 */
class c implements Thread.UncaughtExceptionHandler {

	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();
	}
}

/*
 * Keeps process-wide settings for parallel work in static fields: a thread count rounded down to a
 * power of two and size thresholds, set by the static block and changed by setters. One shared
 * cached pool takes work through submit; its threads come from CustomThreadFactory, so they are
 * daemon threads with CustomExceptionHandler attached. waitForCompletion blocks on a batch of
 * futures in array order. The power-of-two helpers serve the thread count and are public for
 * callers.
 */
package edu.emory.mathcs.utils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds static parallelism and size settings plus one shared cached thread pool.
 */
public class ConcurrencyUtils {
	/**
	 * A cached pool creates threads on demand and reuses idle ones, with no fixed upper bound.
	 */
	private final static ExecutorService THREAD_POOL;
	private static int NTHREADS, THREADS_BEGIN_N_1D_FFT_2THREADS, THREADS_BEGIN_N_1D_FFT_4THREADS, THREADS_BEGIN_N_2D, THREADS_BEGIN_N_3D;
	
	static {
		THREAD_POOL = Executors.newCachedThreadPool(new CustomThreadFactory(new CustomExceptionHandler()));
		// Defaults are 8192 and 65536; the 3D threshold starts equal to the 2D one.
		THREADS_BEGIN_N_1D_FFT_2THREADS = 8 * 1024;
		THREADS_BEGIN_N_1D_FFT_4THREADS = 64 * 1024;
		THREADS_BEGIN_N_2D = 64 * 1024;
		THREADS_BEGIN_N_3D = THREADS_BEGIN_N_2D;
		// Rounds the processor count down to a power of two, e.g. 6 processors give 4.
		NTHREADS = prevPow2(getNumberOfProcessors());
	}
	
	public static int getNumberOfProcessors() {
        return java.lang.Runtime.getRuntime().availableProcessors();
    }
	
	public static Future<?> submit(Runnable r) {
		// An exception thrown by r is kept in the returned Future and shows only through get, not
		// through the uncaught-exception handler.
		return THREAD_POOL.submit(r);
	}

	/**
	 * Also rounded down to a power of two; values below 1 throw IllegalArgumentException.
	 */
	public static void setNumberOfThreads(int thedThreadCount) {
		NTHREADS = prevPow2(thedThreadCount);
	}


	public static void sleep(long timeMillis) {
		try {
			// An interrupt is printed and swallowed, so the sleep may end early without the caller
			// knowing.
			Thread.sleep(timeMillis);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Stops waiting at the first failed or interrupted future, so any later futures are not
	 * awaited.
	 */
	public static void waitForCompletion(Future<?>[] futuresToAwait) {
		for (Future<?> f : futuresToAwait) {
			try {
				// get blocks until each future finishes, in array order.
				f.get();
			} catch (ExecutionException e) {
				e.printStackTrace();
				break;
			} catch (InterruptedException e) {
				e.printStackTrace();
				break;
			}
		}
	}
	
	public static int getNumberOfThreads() {
		return NTHREADS;
	}
	
	public static void setThreadsBeginN_1D_FFT_2Threads(int newBufferSize) {
		// Sizes below 512 are raised to 512.
		if(newBufferSize < 512) {
			THREADS_BEGIN_N_1D_FFT_2THREADS = 512;
		} else {
			THREADS_BEGIN_N_1D_FFT_2THREADS = newBufferSize;
		}
	}
	
	public static int getThreadsBeginN_1D_FFT_2Threads() {
		return THREADS_BEGIN_N_1D_FFT_2THREADS;
	}

	public static void setThreadsBeginN_1D_FFT_4Threads(int newChunkSize) {
		// Sizes below 512 are raised to 512 here as well.
		if(newChunkSize < 512) {
			THREADS_BEGIN_N_1D_FFT_4THREADS = 512;
		} else {
			THREADS_BEGIN_N_1D_FFT_4THREADS = newChunkSize;
		}
	}

	public static int getThreadsBeginN_1D_FFT_4Threads() {
		return THREADS_BEGIN_N_1D_FFT_4THREADS;
	}
	
	public static void setThreadsBeginN_2D(int newThreshold) {
		// Stored as given, with no lower bound, as is the 3D threshold.
		THREADS_BEGIN_N_2D = newThreshold;
	}

	public static int getThreadsBeginN_2D() {
		return THREADS_BEGIN_N_2D;
	}
	
	public static void setThreadsBeginN_3D(int newLimit) {
		THREADS_BEGIN_N_3D = newLimit;
	}

	public static int getThreadsBeginN_3D() {
		return THREADS_BEGIN_N_3D;
	}
	
	/**
	 * The smallest power of two greater than or equal to x.
	 * 
	 * @param x
	 *            input number
	 * @return The smallest power of two >= x.
	 */
	public static int nextPow2(int x) {
		if (x < 1)
			throw new IllegalArgumentException("x must be greater or equal 1");
		// Spreading the highest set bit to the right fills every lower bit, e.g. 5 (101) becomes 7
		// (111), and adding 1 gives 8.
		if ((x & (x - 1)) != 0) {
			x |= x >>> 1;
			x |= x >>> 2;
			x |= x >>> 4;
			x |= x >>> 8;
			x |= x >>> 16;
			// An int shift distance is taken mod 32, so this shift leaves x unchanged; the shift
			// by 16 already fills every lower bit.
			x |= x >>> 32;
			return x + 1;
		} else {
			// A power of two is returned as is, e.g. 8 gives 8.
			return x;
		}
	}
	
	/**
	 * The largest power of two smaller than or equal to x.
	 * 
	 * @param x
	 *            input number
	 * @return The largest power of two <= x.
	 */
	public static int prevPow2(int x) {
		if (x < 1)
			throw new IllegalArgumentException("x must be greater or equal 1");
		// For example, x=12 gives log2 of about 3.58, floor 3, result 8.
		return (int) Math.pow(2, Math.floor(Math.log(x) / Math.log(2)));
	}
	
	/**
	 * Returns if x is a power of two.
	 * 
	 * @param x
	 *            input number
	 * @return true if x is power of two, otherwhise false.
	 */
	public static boolean isPowerOf2(int x) {
		// A power of two has exactly one set bit, so clearing its lowest set bit leaves zero.
		return x > 0 && ((x & (x - 1)) == 0);
	}
}

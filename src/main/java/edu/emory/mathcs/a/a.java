package edu.emory.mathcs.a;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Holds static parallelism and size settings plus one shared cached thread pool.
 */
public class a {
	private final static ExecutorService a;
	private static int f, b, c, d, e;
	
	static {
		a = Executors.newCachedThreadPool(new d(new c()));
		b = 8 * 1024;
		c = 64 * 1024;
		d = 64 * 1024;
		e = d;
		// Rounds the processor count down to a power of two, e.g. 6 processors give 4.
		f = g(a());
	}
	
	public static int a() {
        return java.lang.Runtime.getRuntime().availableProcessors();
    }
	
	public static Future<?> a(Runnable r) {
		return a.submit(r);
	}

	/**
	 * Also rounded down to a power of two; values below 1 throw IllegalArgumentException.
	 */
	public static void a(int thedThreadCount) {
		f = g(thedThreadCount);
	}


	public static void a(long timeMillis) {
		try {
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
	public static void a(Future<?>[] futuresToAwait) {
		for (Future<?> f : futuresToAwait) {
			try {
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
	
	public static int b() {
		return f;
	}
	
	public static void b(int newBufferSize) {
		// Sizes below 512 are raised to 512.
		if(newBufferSize < 512) {
			b = 512;
		} else {
			b = newBufferSize;
		}
	}
	
	public static int c() {
		return b;
	}

	public static void c(int newChunkSize) {
		if(newChunkSize < 512) {
			c = 512;
		} else {
			c = newChunkSize;
		}
	}

	public static int d() {
		return c;
	}
	
	public static void d(int newThreshold) {
		d = newThreshold;
	}

	public static int e() {
		return d;
	}
	
	public static void e(int newLimit) {
		e = newLimit;
	}

	public static int f() {
		return e;
	}
	
	/**
	 * The smallest power of two greater than or equal to x.
	 * 
	 * @param x
	 *            input number
	 * @return The smallest power of two >= x.
	 */
	public static int f(int x) {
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
			x |= x >>> 32;
			return x + 1;
		} else {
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
	public static int g(int x) {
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
	public static boolean h(int x) {
		// A power of two has exactly one set bit, so clearing its lowest set bit leaves zero.
		return x > 0 && ((x & (x - 1)) == 0);
	}
}

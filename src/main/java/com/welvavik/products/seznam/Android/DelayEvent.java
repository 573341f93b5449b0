package com.welvavik.products.seznam.Android;

/**
 * Something queued to run later on the main thread.
 */
public interface DelayEvent
{
	public void Fire();
}

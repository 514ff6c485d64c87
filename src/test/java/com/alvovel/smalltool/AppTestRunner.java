package com.alvovel.smalltool;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric for tests that run the server replacement in the same JVM: the server and its chat
 * server (Vysper over MINA) stay outside the Android sandbox, as they would on another machine, and
 * there is one server for all tests.
 */
public class AppTestRunner extends RobolectricTestRunner {

	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("server.")
				.doNotAcquirePackage("org.apache.vysper.")
				.doNotAcquirePackage("org.apache.mina.")
				.doNotAcquireClass(TestServer.class.getName())
				.build();
	}
}

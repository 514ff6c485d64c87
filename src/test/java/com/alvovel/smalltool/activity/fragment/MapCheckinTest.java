package com.alvovel.smalltool.activity.fragment;

import static org.junit.Assert.assertEquals;

import com.alvovel.smalltool.AppTestRunner;
import com.alvovel.smalltool.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.Store;

/** The automatic check-in: only after moving more than 50 m and an hour since the last one. */
@RunWith(MapCheckinTest.Runner.class)
public class MapCheckinTest extends MapTestBase {

	/** The location classes' System.currentTimeMillis() reads Robolectric's clock, which the main looper's idling moves on. */
	public static class Runner extends AppTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.addInstrumentedPackage("com.alvovel.map.tool").build();
		}
	}

	int checkins(int userid) {
		Store store = server.store();
		synchronized (store) {
			int n = 0;
			for (Store.Foot f : store.foots) {
				n += f.userid == userid ? 1 : 0;
			}
			return n;
		}
	}

	@Test
	public void checksInOnlyAfter50MetresAndAnHour() throws Exception {
		Client me = Client.register("13800000701", "我", 39.915, 116.404);
		int userid = me.user.getInt("userid");
		start("13800000701");

		moveTo(39.9155, 116.404); // 55 m from the start
		minutes(2);
		assertEquals(0, checkins(userid));
		minutes(60);
		assertEquals(1, checkins(userid));
		Store store = server.store();
		synchronized (store) {
			assertEquals("39.9155", store.foots.get(store.foots.size() - 1).latitude);
		}
		moveTo(39.91586, 116.404); // 40 m from the check-in
		minutes(61);
		assertEquals(1, checkins(userid));
	}
}

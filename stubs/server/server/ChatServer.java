/*
 * The app's own server, replaced (a stand-in): its chat part. Apache Vysper under im.example with STARTTLS over
 * TLS 1.2 (a self-signed keystore made with the JDK's keytool at the first start) and PLAIN sign-in, an account
 * per user, messages kept for users who are offline, and the chat messages that only the server sends (online,
 * sysmsg) with their message properties written as Smack 3 writes them. A watcher tells the app server when a
 * user's presence changes.
 */
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.vysper.mina.TCPEndpoint;
import org.apache.vysper.storage.inmemory.MemoryStorageProviderRegistry;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.delivery.StanzaRelay;
import org.apache.vysper.xmpp.delivery.StanzaRelayBroker;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.AbstractOfflineStorageProvider;
import org.apache.vysper.xmpp.protocol.ProtocolWorker;
import org.apache.vysper.xmpp.server.DefaultServerRuntimeContext;
import org.apache.vysper.xmpp.server.XMPPServer;
import org.apache.vysper.xmpp.stanza.MessageStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;

class ChatServer {
	static final String DOMAIN = "im.example";
	static final String PROPERTIES = "http://www.jivesoftware.com/xmlns/xmpp/properties";
	private static final String KEY_PASSWORD = "imexample";
	private static File keystore;

	private XMPPServer server;
	private AccountManagement accounts;
	private ScheduledExecutorService watcher;
	/** jids of the accounts, and those with an available resource */
	private final Set<String> jids = new HashSet<String>(), online = new HashSet<String>();

	void start(int port, final Consumer<String> presenceChanged) throws Exception {
		MemoryStorageProviderRegistry registry = new MemoryStorageProviderRegistry();
		// chat messages to a user who is offline wait until the user is online again
		registry.add(new Offline());
		accounts = (AccountManagement) registry.retrieve(AccountManagement.class);
		server = new XMPPServer(DOMAIN);
		server.setStorageProviderRegistry(registry);
		TCPEndpoint endpoint = new TCPEndpoint();
		endpoint.setPort(port);
		server.addEndpoint(endpoint);
		server.setTLSCertificateInfo(keystore(), KEY_PASSWORD);
		server.start();
		DefaultServerRuntimeContext context = (DefaultServerRuntimeContext) server.getServerRuntimeContext();
		// a session's stanzas one after the other, in order: Vysper 0.7 hands each to a pool of threads, where
		// e.g. the answer to STARTTLS may go out before the stream header counts as written, which breaks the stream
		Field processor = DefaultServerRuntimeContext.class.getDeclaredField("stanzaProcessor");
		processor.setAccessible(true);
		processor.set(context, new ProtocolWorker());
		// MINA 2.0.2's SslFilter loses data under TLS 1.3, so the server speaks TLS 1.2
		context.setTlsContextFactory(ChatServer::tls12);
		watcher = Executors.newSingleThreadScheduledExecutor();
		watcher.scheduleWithFixedDelay(new Runnable() {
			public void run() {
				try {
					watch(presenceChanged);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 300, 300, TimeUnit.MILLISECONDS);
	}

	void stop() throws ReflectiveOperationException {
		watcher.shutdownNow();
		server.stop();
		// XMPPServer.stop leaves the relays' thread pools running
		StanzaRelay broker = server.getServerRuntimeContext().getStanzaRelay();
		for (String relay : new String[] { "internalRelay", "externalRelay" }) {
			Object r = field(StanzaRelayBroker.class, broker, relay);
			((ExecutorService) field(r.getClass(), r, "executor")).shutdownNow();
		}
	}

	private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	synchronized void addAccount(String jid, String password) throws Exception {
		accounts.addUser(entity(jid), password);
		jids.add(jid);
	}

	synchronized boolean isOnline(String jid) {
		return online.contains(jid);
	}

	private void watch(Consumer<String> presenceChanged) {
		for (String jid : snapshot()) {
			ResourceRegistry registry = server.getServerRuntimeContext().getResourceRegistry();
			boolean now = !registry.getBoundResources(entity(jid), false).isEmpty()
					&& !registry.getAvailableResources(entity(jid)).isEmpty();
			synchronized (this) {
				if (now == online.contains(jid)) {
					continue;
				}
				if (now) {
					online.add(jid);
				} else {
					online.remove(jid);
				}
			}
			presenceChanged.accept(jid);
		}
	}

	private synchronized Set<String> snapshot() {
		return new HashSet<String>(jids);
	}

	/** A chat message from the server to jid@im.example with the property messagetype. */
	void send(String jid, String messagetype, String body) {
		StanzaBuilder b = StanzaBuilder.createMessageStanza(new EntityImpl(null, DOMAIN, null), entity(jid),
				MessageStanzaType.CHAT, null, body);
		b.startInnerElement("properties", PROPERTIES).startInnerElement("property", PROPERTIES);
		b.startInnerElement("name", PROPERTIES).addText("messagetype").endInnerElement();
		b.startInnerElement("value", PROPERTIES).addAttribute("type", "string").addText(messagetype).endInnerElement();
		b.endInnerElement().endInnerElement();
		try {
			server.getServerRuntimeContext().getStanzaRelay().relay(entity(jid), b.build(), new IgnoreFailureStrategy());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static EntityImpl entity(String jid) {
		return new EntityImpl(jid, DOMAIN, null);
	}

	/** Chat messages for a user who is offline, handed over when the user is online again. */
	private static class Offline extends AbstractOfflineStorageProvider {
		private final Map<String, List<Stanza>> stanzas = new HashMap<String, List<Stanza>>();

		protected synchronized void storeStanza(Stanza stanza) {
			String jid = stanza.getTo().getBareJID().getFullQualifiedName();
			if (!stanzas.containsKey(jid)) {
				stanzas.put(jid, new ArrayList<Stanza>());
			}
			stanzas.get(jid).add(stanza);
		}

		public synchronized Collection<Stanza> getStanzasForBareJID(String jid) {
			List<Stanza> list = stanzas.remove(jid);
			return list == null ? new ArrayList<Stanza>() : list;
		}
	}

	/** The keystore's key in a context whose engines speak TLS 1.2 only. */
	private static SSLContext tls12() throws GeneralSecurityException, IOException {
		KeyStore store = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(keystore)) {
			store.load(in, KEY_PASSWORD.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(store, KEY_PASSWORD.toCharArray());
		final SSLContext real = SSLContext.getInstance("TLS", "SunJSSE");
		real.init(keys.getKeyManagers(), null, null);
		return new SSLContext(new SSLContextSpi() {
			protected void engineInit(KeyManager[] k, TrustManager[] t, SecureRandom r) {
			}

			protected SSLSocketFactory engineGetSocketFactory() {
				return real.getSocketFactory();
			}

			protected SSLServerSocketFactory engineGetServerSocketFactory() {
				return real.getServerSocketFactory();
			}

			protected SSLEngine engineCreateSSLEngine() {
				return tls12(real.createSSLEngine());
			}

			protected SSLEngine engineCreateSSLEngine(String host, int port) {
				return tls12(real.createSSLEngine(host, port));
			}

			protected SSLSessionContext engineGetServerSessionContext() {
				return real.getServerSessionContext();
			}

			protected SSLSessionContext engineGetClientSessionContext() {
				return real.getClientSessionContext();
			}
		}, real.getProvider(), "TLS") {
		};
	}

	private static SSLEngine tls12(SSLEngine engine) {
		engine.setEnabledProtocols(new String[] { "TLSv1.2" });
		return engine;
	}

	/** A JKS keystore with a self-signed key for im.example, made once per JVM. */
	private static synchronized File keystore() throws Exception {
		if (keystore == null) {
			File file = File.createTempFile("im-example", ".jks");
			file.delete();
			file.deleteOnExit();
			Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
					"-genkeypair", "-alias", DOMAIN, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
					"-dname", "CN=" + DOMAIN, "-storetype", "JKS", "-keystore", file.getPath(),
					"-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			if (p.waitFor() != 0) {
				throw new IllegalStateException("keytool failed");
			}
			keystore = file;
		}
		return keystore;
	}
}

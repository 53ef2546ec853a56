package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the app's backend on 127.0.0.1: the API under /v5/, the Qiniu form upload on
 * "/", WeChat's sign-in web API under /sns/, and the pictures and files it knows of under /img/
 * and /files/.
 * Run alone: java -cp <classes>:fastjson.jar server.BeautyServer [port]
 */
public class BeautyServer {
	static final String QINIU_AK = "beauty-ak";
	static final String QINIU_SK = "beauty-sk";

	private HttpServer http;
	private ExecutorService pool;
	final Store store = new Store();
	private final Accounts accounts = new Accounts(store);
	private final Community community = new Community(store);
	private final Deals deals = new Deals(store);
	private final Home home = new Home(store);

	public static BeautyServer start(int port) throws IOException {
		final BeautyServer s = new BeautyServer();
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.pool = Executors.newCachedThreadPool();
		s.http.setExecutor(s.pool);
		s.http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				s.serve(ex);
			}
		});
		s.http.start();
		return s;
	}

	public static void main(String[] args) throws IOException {
		BeautyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("beauty server at " + s.url());
	}

	/** Base URL for the beauty.server property, e.g. http://127.0.0.1:8080/ */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	// Stand-ins for what happens outside the app (payment notice, SMS, the doctor's side).

	/** Marks an unpaid order paid, as the payment notice would. */
	public boolean markPaid(String orderId) {
		synchronized (store) {
			return deals.markPaid(orderId);
		}
	}

	/** The last SMS code issued to a phone number, or null. */
	public String lastSmsCode(String phone) {
		synchronized (store) {
			return store.smsCodes.get(phone);
		}
	}

	/** A doctor answers a consultation; the asker gets a message. */
	public boolean answerConsult(String qid, String doctorUid, String text) {
		synchronized (store) {
			return community.answer(qid, doctorUid, text);
		}
	}

	/** The uid a session id belongs to, or null. */
	public String uidOf(String sessionid) {
		synchronized (store) {
			return store.sessions.get(sessionid);
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			Req r = new Req(ex);
			String p = r.path;
			if (p.startsWith("/img/") || p.startsWith("/files/")) {
				String name = p.substring(p.indexOf('/', 1) + 1);
				byte[] data;
				synchronized (store) {
					data = p.startsWith("/img/") ? store.pics.get(name) : null;
				}
				if (data == null) {
					data = resource(name);
				}
				send(ex, data == null ? 404 : 200, p.startsWith("/img/") ? "image/png" : "application/octet-stream", data == null ? new byte[0] : data);
				return;
			}
			Object answer = null;
			synchronized (store) {
				if (p.equals("/") && "POST".equals(r.method)) {
					answer = qiniu(r);
				} else if (p.startsWith("/sns/")) {
					answer = accounts.weChat(p.substring(5), r);
				} else if (p.startsWith("/v5/")) {
					String path = p.substring(4);
					answer = accounts.handle(path, r);
					if (answer == null) {
						answer = community.handle(path, r);
					}
					if (answer == null) {
						answer = deals.handle(path, r);
					}
					if (answer == null) {
						answer = home.handle(path, r);
					}
				}
			}
			if (answer == null) {
				send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
				return;
			}
			if (r.setCookie != null) {
				ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + r.setCookie + "; Path=/");
			}
			String reqId = Long.toString(System.nanoTime());
			ex.getResponseHeaders().add("X-Reqid", reqId);
			// the JDK sends the name as "X-reqid", the Qiniu SDK reads only "X-Reqid": that line follows it
			ex.getResponseHeaders().get("X-Reqid").set(0, reqId + "\r\nX-Reqid: " + reqId);
			send(ex, answer instanceof JSONObject && ((JSONObject) answer).containsKey("error") ? 401 : 200, "application/json;charset=UTF-8", JSON.toJSONString(absolute(answer, r.base)).getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] resource(String name) throws IOException {
		if (name.contains("/") || name.endsWith(".java") || name.endsWith(".class") || name.equals("seed.json")) {
			return null;
		}
		InputStream in = BeautyServer.class.getResourceAsStream("/server/" + name);
		return in == null ? null : Req.readAll(in);
	}

	/** Picture and file paths ("img/..", "files/..") become absolute URLs on this server. */
	@SuppressWarnings("unchecked")
	private static Object absolute(Object o, String base) {
		if (o instanceof String) {
			String s = (String) o;
			return s.startsWith("img/") || s.startsWith("files/") ? base + s : s;
		}
		if (o instanceof Map) {
			JSONObject out = new JSONObject();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
				out.put(e.getKey(), absolute(e.getValue(), base));
			}
			return out;
		}
		if (o instanceof List) {
			JSONArray out = new JSONArray();
			for (Object v : (List<Object>) o) {
				out.add(absolute(v, base));
			}
			return out;
		}
		return o;
	}

	// Qiniu

	/** An upload token in Qiniu's form: ak:sign:<urlsafe base64 of the put policy>. */
	static String uploadToken() {
		String policy = "{\"scope\":\"beauty\",\"deadline\":" + (Store.secs() + 86400) + "}";
		String encoded = b64(bytes(policy));
		return QINIU_AK + ":" + b64(hmac(encoded)) + ":" + encoded;
	}

	private JSONObject qiniu(Req r) {
		String[] parts = r.p("token", "").split(":");
		byte[] file = r.files.get("file");
		if (parts.length != 3 || !QINIU_AK.equals(parts[0]) || !parts[1].equals(b64(hmac(parts[2])))) {
			return qiniuError("bad token");
		}
		JSONObject policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8));
		// Only an exact scope of "beauty" passes this check. Qiniu itself also accepts a scope of
		// the form bucket:key, which limits the token to one key.
		if (!"beauty".equals(policy.getString("scope")) || policy.getLongValue("deadline") < Store.secs()) {
			return qiniuError("expired token");
		}
		if (file == null) {
			return qiniuError("file is empty");
		}
		String hash = store.putPic(file);
		String key = Store.has(r.p("key")) ? r.p("key") : hash;
		// An upload here always replaces whatever is already stored under the key. Qiniu, given a
		// bucket-only scope like this one, refuses to overwrite an existing key that holds
		// different content.
		store.pics.put(key, file);
		JSONObject o = new JSONObject();
		o.put("hash", hash);
		o.put("key", key);
		return o;
	}

	private static JSONObject qiniuError(String msg) {
		JSONObject o = new JSONObject();
		o.put("error", msg);
		return o;
	}

	private static byte[] hmac(String s) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(bytes(QINIU_SK), "HmacSHA1"));
			return mac.doFinal(bytes(s));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String b64(byte[] b) {
		return Base64.getUrlEncoder().encodeToString(b);
	}

	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}
}

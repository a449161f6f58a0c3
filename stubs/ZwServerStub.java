/* Stand-in for the SDK's HTTP server (sign-in, billing): JDK only, state in memory, pay page always unpaid. */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

public class ZwServerStub {
	public static final List<Map<String, String>> received = new ArrayList<>();
	private static final Map<String, Object> options = new HashMap<>();
	private static final Map<String, Map<String, Object>> users = new HashMap<>();
	private static HttpServer server;

	public static void main(String[] args) throws Exception { start(args); }

	public static synchronized void start(String... args) throws Exception {
		for (String option : ("restricted_login=0 open_bind=0 count_open=0 night_open_sign_out=0 remained_ts=0 check_ts=60 " + String.join(" ", args)).split(" +")) {
			options.put(option.split("=")[0], Integer.valueOf(option.split("=")[1]));
		}
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/", x -> {
			Map<String, String> p = new HashMap<>(Map.of("path", x.getRequestURI().getPath()));
			for (String pair : (new String(x.getRequestBody().readAllBytes()) + "&" + x.getRequestURI().getQuery()).split("&")) {
				if (pair.contains("=")) p.put(pair.split("=")[0], URLDecoder.decode(pair.split("=", 2)[1], "UTF-8"));
			}
			byte[] body = answer(p).getBytes("UTF-8");
			x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			x.sendResponseHeaders(200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		server.start();
	}

	private static synchronized String answer(Map<String, String> p) {
		received.add(p);
		String name = p.get("username"), path = p.get("path"), order = "ZW" + received.size();
		Map<String, Object> u = name != null ? users.get(name) : users.values().stream().filter(v -> v.get("user_id").equals(p.get("user_id"))).findFirst().orElse(null);
		if (path.equals("/pay")) return "<h3>订单 " + p.get("order_id") + " 未支付</h3>";
		if (path.equals("/init")) return json(1, "ok", Map.of("data", Map.of("qq_server", "http://127.0.0.1:8765/kefu", "restricted_login", options.get("restricted_login"))));
		if (path.equals("/register")) {
			if (u != null) return json(0, "账号已被注册", Map.of());
			users.put(name, u = new HashMap<>(Map.of("user_id", "" + (10000 + users.size()), "username", name, "password", p.get("password"), "age", 0)));
		}
		if (u == null || name != null && !u.get("password").equals(p.get("password"))) return json(0, name == null ? "未登录" : "账号或密码错误", Map.of());
		if (name != null) u.putAll(Map.of("login", System.currentTimeMillis(), "access_token", "a" + System.nanoTime(), "sdk_token", "s" + System.nanoTime()));
		if (path.equals("/bind_phone")) u.put("phone", p.get("phone"));
		if (path.equals("/order")) return json(1, "ok", Map.of("order_id", order, "pay_url", "http://127.0.0.1:8765/pay?order_id=" + order));
		if (path.equals("/real_name")) {
			try {
				u.put("age", Period.between(LocalDate.parse(p.get("id_card").substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE), LocalDate.now()).getYears());
				u.put("real_name", p.get("real_name"));
			} catch (RuntimeException e) {
				return json(0, "身份证号有误", Map.of());
			}
		}
		int age = (int) u.get("age");
		long left = Math.max(0, (int) options.get("remained_ts") - (System.currentTimeMillis() - (long) u.get("login")) / 1000);
		Map<String, Object> r = new HashMap<>(options);
		r.putAll(Map.of("age", age, "remained_ts", left, "is_bind_phone", u.containsKey("phone") ? 1 : 0, "is_idcard_check", u.containsKey("real_name") ? 1 : 0));
		for (String key : "user_id username access_token sdk_token".split(" ")) r.put(key, u.get(key));
		return json(1, left > 0 || age >= 18 ? "ok" : age == 0 ? "请先实名认证" : "未成年人游戏时间已用完", r);
	}

	private static String json(int code, String msg, Map<String, Object> fields) {
		Map<String, Object> r = new HashMap<>(fields);
		r.put("code", code);
		r.put("msg", msg);
		return r.entrySet().stream().map(e -> "\"" + e.getKey() + "\":" + (e.getValue() instanceof Map ? json(1, "ok", (Map<String, Object>) e.getValue())
				: e.getValue() instanceof String ? "\"" + e.getValue() + "\"" : e.getValue())).collect(Collectors.joining(",", "{", "}"));
	}
}

/*
 * A stand-in for the findings server, which can't be had here.
 * It serves the form API under /eBefundNG/api/ (connectiontest, requestToken,
 * test_authenticate, session_authenticate, session_logoff) and the pages
 * /eBefundNG/index.zhtml and /eBefundNG/login.zhtml, for users read from a file
 * (requestCode;loginName;fullName;realm;pin per line, # for comments).
 * Start it with: java stubs/server/FindingsServer.java [port] [usersFile]
 * (defaults 8080 and stubs/server/users.txt), JDK 17 or later, nothing else needed.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class FindingsServer
{
	private static final int TOKEN_LENGTH = 8;

	private record User(String requestCode, String login, String fullName, String realm, String pin) {}

	private record Issued(String seed, int length) {}

	private final Map<String, User> byCode = new ConcurrentHashMap<>();
	private final Map<String, User> byLogin = new ConcurrentHashMap<>();
	private final Map<String, Issued> issued = new ConcurrentHashMap<>();
	private final Map<String, User> sessions = new ConcurrentHashMap<>();
	private final AtomicInteger tokenCounter = new AtomicInteger();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();

	public FindingsServer(int port, Path usersFile) throws IOException
	{
		for (String line : Files.readAllLines(usersFile, StandardCharsets.UTF_8))
		{
			String[] f = line.trim().split(";", -1);
			if (line.isBlank() || line.trim().startsWith("#") || f.length != 5)
			{
				continue;
			}
			User user = new User(f[0].trim(), f[1].trim(), f[2].trim(), f[3].trim(), f[4].trim());
			byCode.put(user.requestCode(), user);
			byLogin.put(user.login(), user);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/eBefundNG/", this::handle);
		server.setExecutor(executor);
		server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public String getUrl()
	{
		return "http://127.0.0.1:" + getPort();
	}

	public void stop()
	{
		server.stop(0);
		executor.shutdownNow();
	}

	public static String oneTimeToken(long minute, String seed, String pin, int length)
	{
		try
		{
			String hex = hex(MessageDigest.getInstance("MD5").digest((Long.toString(minute) + seed + pin).getBytes(StandardCharsets.UTF_8)));
			return hex.substring(0, Math.min(length, hex.length()));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private void handle(HttpExchange ex) throws IOException
	{
		try (ex)
		{
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			if (path.startsWith("/eBefundNG/api/") && method.equals("POST"))
			{
				api(ex, parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			}
			else if (path.equals("/eBefundNG/index.zhtml") && method.equals("GET"))
			{
				String id = sessionId(ex);
				User user = id == null ? null : sessions.get(id);
				if (user == null)
				{
					ex.getResponseHeaders().set("Location", "/eBefundNG/login.zhtml");
					send(ex, 302, "no session");
					return;
				}
				html(ex, "<html><head><title>Session</title><script>function doResize(){}</script></head><body><h1>Findings of " + escape(user.fullName()) + "</h1></body></html>");
			}
			else if (path.equals("/eBefundNG/login.zhtml") && method.equals("GET"))
			{
				html(ex, "<html><head><title>Login</title></head><body><p>Please log in</p></body></html>");
			}
			else
			{
				send(ex, 404, "not found");
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	private void api(HttpExchange ex, Map<String, String> form) throws IOException
	{
		String action = form.getOrDefault("action", "");
		switch (action)
		{
			case "connectiontest" -> send(ex, 200, "connection ok");
			case "requestToken" -> requestToken(ex, form.getOrDefault("requestCode", ""));
			case "test_authenticate", "session_authenticate" -> authenticate(ex, action.equals("session_authenticate"), form.getOrDefault("auth_user", ""), form.getOrDefault("auth_token", ""));
			case "session_logoff" ->
			{
				String id = sessionId(ex);
				if (id != null && sessions.remove(id) != null)
				{
					send(ex, 200, "logged off");
				}
				else
				{
					send(ex, 403, "no session");
				}
			}
			default -> send(ex, 400, "unknown action");
		}
	}

	private void requestToken(HttpExchange ex, String code) throws IOException
	{
		User user = byCode.remove(code);
		if (user == null)
		{
			send(ex, 404, "unknown or used request code");
			return;
		}
		String seed = randomHex(16);
		issued.put(user.login(), new Issued(seed, TOKEN_LENGTH));
		String body = String.join("\n", "addToken=T" + tokenCounter.incrementAndGet(), "full_name=" + user.fullName(), "user_name=" + user.login(), "realm=" + user.realm(), "seed=" + seed, "min_pin_length=length4", "max_pin_length=length8", "token_length=length" + TOKEN_LENGTH, "userName=" + user.login(), "tokenDone");
		ex.getResponseHeaders().set("response_message", "token issued");
		reply(ex, 200, body);
	}

	private void authenticate(HttpExchange ex, boolean session, String login, String token) throws IOException
	{
		User user = byLogin.get(login);
		Issued is = issued.get(login);
		if (user == null || is == null)
		{
			send(ex, 403, "authentication failed");
			return;
		}
		long minute = System.currentTimeMillis() / 60000;
		if (matches(token, minute, is, user.pin()))
		{
			if (session)
			{
				String id = randomHex(16);
				sessions.put(id, user);
				ex.getResponseHeaders().set("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
			}
			send(ex, 200, "authenticated");
		}
		else if (matches(token, minute, is, ""))
		{
			send(ex, 402, "Please enter the PIN for " + user.fullName());
		}
		else
		{
			send(ex, 403, "authentication failed");
		}
	}

	private static boolean matches(String token, long minute, Issued is, String pin)
	{
		return token.equals(oneTimeToken(minute, is.seed(), pin, is.length())) || token.equals(oneTimeToken(minute - 1, is.seed(), pin, is.length()));
	}

	private static String sessionId(HttpExchange ex)
	{
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
		{
			for (String part : header.split(";"))
			{
				String p = part.trim();
				if (p.startsWith("JSESSIONID="))
				{
					return p.substring("JSESSIONID=".length());
				}
			}
		}
		return null;
	}

	private static Map<String, String> parseForm(String body)
	{
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&"))
		{
			int eq = pair.indexOf('=');
			if (eq > 0)
			{
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private String randomHex(int bytes)
	{
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return hex(b);
	}

	private static String hex(byte[] bytes)
	{
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes)
		{
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	private static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	private static void html(HttpExchange ex, String page) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.getResponseHeaders().set("response_message", "ok");
		reply(ex, 200, page);
	}

	private static void send(HttpExchange ex, int code, String message) throws IOException
	{
		ex.getResponseHeaders().set("response_message", message);
		reply(ex, code, message);
	}

	private static void reply(HttpExchange ex, int code, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		if (!ex.getResponseHeaders().containsKey("Content-Type"))
		{
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		}
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException
	{
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path users = Path.of(args.length > 1 ? args[1] : "stubs/server/users.txt");
		FindingsServer server = new FindingsServer(port, users);
		System.out.println("Findings server stand-in running; enter this in the app's server dialog: " + server.getUrl());
	}
}

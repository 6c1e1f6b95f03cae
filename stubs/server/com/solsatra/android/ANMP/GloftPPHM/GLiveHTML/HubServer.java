/*
 * Stand-in for the hub server (app.example), the game's server that answers the hub's settings,
 * login check and trophy unlock requests. That server is not rebuilt; this small HTTP server on
 * 127.0.0.1 answers the same requests from what they carry, for tests and runs.
 */
package com.solsatra.android.ANMP.GloftPPHM.GLiveHTML;

import com.solsatra.android.ANMP.GloftPPHM.GLUtils.Encrypter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Answers, on the loopback address and an ephemeral port:
 * <ul>
 * <li>/scripts/settings.php: the lines {@code icon=BASE/icon.png} and {@code header=BASE/header.png};</li>
 * <li>/icon.png and /header.png: a small PNG of one colour each;</li>
 * <li>/scripts/ckecklogin.php: "Welcome back, NAME", NAME being the decrypted username parameter;</li>
 * <li>/scripts/unlock.php: "Trophy N unlocked", N being the trophy parameter.</li>
 * </ul>
 */
public class HubServer
{
	private HttpServer server;

	public void start() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/scripts/settings.php", exchange -> send(exchange, "text/plain; charset=UTF-8", ("icon=" + getBaseUrl() + "/icon.png\nheader=" + getBaseUrl() + "/header.png\n").getBytes(StandardCharsets.UTF_8)));
		server.createContext("/icon.png", exchange -> send(exchange, "image/png", png(32, 32, Color.BLUE)));
		server.createContext("/header.png", exchange -> send(exchange, "image/png", png(96, 24, Color.ORANGE)));
		server.createContext("/scripts/ckecklogin.php", exchange -> send(exchange, "text/plain; charset=UTF-8", ("Welcome back, " + Encrypter.decrypt(parameter(exchange, "username"))).getBytes(StandardCharsets.UTF_8)));
		server.createContext("/scripts/unlock.php", exchange -> send(exchange, "text/plain; charset=UTF-8", ("Trophy " + parameter(exchange, "trophy") + " unlocked").getBytes(StandardCharsets.UTF_8)));
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	/** The server's address, as http://127.0.0.1:PORT. */
	public String getBaseUrl()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Points GLLiveActivity's settingsUrl, checkLoginUrl and unlockUrl at the server at baseUrl:
	 * their scheme and host (https://app.example at first, or the server they were pointed at
	 * before) are replaced by baseUrl.
	 */
	public static void pointHubAt(String baseUrl)
	{
		GLLiveActivity.settingsUrl = GLLiveActivity.settingsUrl.replaceFirst("^https?://[^/]+", baseUrl);
		GLLiveActivity.checkLoginUrl = GLLiveActivity.checkLoginUrl.replaceFirst("^https?://[^/]+", baseUrl);
		GLLiveActivity.unlockUrl = GLLiveActivity.unlockUrl.replaceFirst("^https?://[^/]+", baseUrl);
	}

	/** The query parameter's value as sent (the hub sends it unencoded), "" when missing. */
	private static String parameter(HttpExchange exchange, String name)
	{
		String query = exchange.getRequestURI().getRawQuery();
		if (query == null)
			return "";
		for (String pair : query.split("&"))
		{
			if (pair.startsWith(name + "="))
				return pair.substring(name.length() + 1);
		}
		return "";
	}

	private static byte[] png(int width, int height, Color color) throws IOException
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
				image.setRGB(x, y, color.getRGB());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}

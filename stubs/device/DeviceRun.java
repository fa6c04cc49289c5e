package device;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import portal.Portal;
import server.SlServer;

/**
 * The start command's runner (part of the device stand-in; see the README): starts the program on
 * a {@link Device} and reads commands, one per line, from the file named by -Ddevice.commands
 * ("-" or unset: standard input), printing plain text. Options: -Ddevice.user (default the
 * server's user; "none" leaves it out), -Ddevice.runmode (default "normal"; "event" for event
 * play; "none" leaves it out), -Ddevice.event (event id, default none), -Ddevice.debug=true (the app's debug setting);
 * the device before the launch: -Ddevice.battery (percent), -Ddevice.portal=off, -Ddevice.server
 * (as the server command: stop, offline, "fail CODE").
 */
@RunWith(RobolectricTestRunner.class)
public final class DeviceRun {
	private Device device;
	/** The launch options; a relaunch keeps those it is not given. */
	private String user, runmode, event;
	private boolean debug;
	/** What was said of the current process's end. */
	private boolean killed, finished;

	@Test
	public void run() throws Exception {
		PrintStream out = System.out;
		user = option("device.user", SlServer.USER);
		runmode = option("device.runmode", "normal");
		event = option("device.event", null);
		debug = Boolean.getBoolean("device.debug");
		String file = System.getProperty("device.commands", "-");
		InputStream in = file.equals("-") ? System.in : new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		String battery = System.getProperty("device.battery");
		String portal = System.getProperty("device.portal");
		String server = System.getProperty("device.server");
		device = Device.start(user, runmode, event, debug, s -> {
			Application app = RuntimeEnvironment.getApplication();
			if (battery != null) {
				Device.battery(app, Integer.parseInt(battery));
			}
			if ("off".equals(portal)) {
				Portal.uninstall(app);
			}
			if (server != null) {
				server(s, server);
			}
		});
		out.println("started: user " + user + ", runmode " + runmode + ", server " + device.server.apiUrl());
		ended(out);
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				out.println("> " + line);
				try {
					if (!command(line, out)) {
						break;
					}
				} catch (RuntimeException e) {
					out.println("error: " + e);
					break;
				}
			}
		} finally {
			device.close();
		}
	}

	static String option(String key, String def) {
		String v = System.getProperty(key);
		if (v == null || v.isEmpty()) {
			return def;
		}
		return v.equals("none") ? null : v;
	}

	/** Runs one command; false ends the run. */
	boolean command(String line, PrintStream out) throws Exception {
		String[] w = line.split("\\s+", 2);
		String arg = w.length > 1 ? w[1] : "";
		switch (w[0]) {
		case "frames":
			device.frames(Integer.parseInt(arg));
			out.println("scene " + device.scene() + ", fade " + device.fade());
			break;
		case "tap": {
			String[] xy = arg.split("[\\s,]+");
			if (xy[0].equals("cmd")) {
				device.tapCommand(Integer.parseInt(xy[1]));
			} else {
				device.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			break;
		}
		case "back":
			device.back();
			break;
		case "press":
			out.println(device.press(arg) ? "pressed " + arg : "no button " + arg);
			break;
		case "pause":
			device.pause();
			break;
		case "resume":
			device.resume();
			break;
		case "battery":
			device.battery(Integer.parseInt(arg));
			break;
		case "portal":
			if (arg.equals("off")) {
				Portal.uninstall(device.app);
			} else {
				Portal.install(device.app);
			}
			break;
		case "server":
			server(device.server, arg);
			break;
		case "files": {
			String[] a = arg.split("\\s+");
			if (!a[0].equals("ahead")) {
				throw new IllegalArgumentException("files " + arg);
			}
			int n = device.filesAhead(Integer.parseInt(a[1]));
			out.println(n + " files dated " + a[1] + " min ahead of the clock");
			break;
		}
		case "relaunch":
			for (String kv : arg.isEmpty() ? new String[0] : arg.split("\\s+")) {
				String[] o = kv.split("=", 2);
				String v = o[1].equals("none") ? null : o[1];
				if (o[0].equals("user")) {
					user = v;
				} else if (o[0].equals("runmode")) {
					runmode = v;
				} else if (o[0].equals("event")) {
					event = v;
				} else if (o[0].equals("debug")) {
					debug = Boolean.parseBoolean(v);
					device.server.writeHostSetting(debug);
				} else {
					throw new IllegalArgumentException("relaunch " + kv);
				}
			}
			device = device.relaunch(user, runmode, event);
			killed = finished = false;
			out.println("launched: user " + user + ", runmode " + runmode + ", event " + event);
			break;
		case "show":
			show(device, arg.isEmpty() ? "all" : arg, out);
			break;
		case "quit":
			return false;
		default:
			out.println("unknown command: " + w[0]);
		}
		ended(out);
		return true;
	}

	/** Says once when the app ended its process, or finished its activity and left the process be. */
	void ended(PrintStream out) {
		if (device.killed()) {
			if (!killed) {
				out.println("process ended");
			}
			killed = true;
		} else if (device.finished() && !finished) {
			finished = true;
			out.println("activity finished");
		}
	}

	/** Readies the server: stop (no server running), offline, online, or fail CODE (the next request). */
	static void server(SlServer server, String what) {
		String[] w = what.split("\\s+");
		switch (w[0]) {
		case "stop":
			server.stop();
			break;
		case "offline":
		case "online":
			server.setOffline(w[0].equals("offline"));
			break;
		case "fail":
			server.failNext(Integer.parseInt(w[1]));
			break;
		default:
			throw new IllegalArgumentException("server " + what);
		}
	}

	static void show(Device device, String what, PrintStream out) {
		boolean all = what.equals("all");
		if (all || what.equals("scene")) {
			out.println("scene: " + device.scene());
		}
		if (all || what.equals("fade")) {
			out.println("fade: " + device.fade());
		}
		if (all || what.equals("buttons")) {
			list(out, "buttons", device.buttons());
		}
		if (all || what.equals("drawn")) {
			list(out, "drawn", device.drawn());
		}
		if (all || what.equals("texts")) {
			list(out, "texts", device.texts());
		}
		if (all || what.equals("intents")) {
			out.println("intents:");
			for (Intent i : device.intents()) {
				StringBuilder b = new StringBuilder("  " + i.getAction() + " " + i.getComponent());
				if (i.getData() != null) {
					b.append(" ").append(i.getData());
				}
				Bundle extras = i.getExtras();
				if (extras != null) {
					for (String k : extras.keySet()) {
						b.append(" ").append(k).append("=").append(extras.get(k));
					}
				}
				out.println(b);
			}
		}
		if (all || what.equals("notifications")) {
			list(out, "notifications", device.notifications());
		}
		if (all || what.equals("requests")) {
			out.println("requests: " + device.server.received());
		}
	}

	static void list(PrintStream out, String title, List<String> items) {
		out.println(title + ":");
		for (String s : items) {
			out.println("  " + s);
		}
	}
}

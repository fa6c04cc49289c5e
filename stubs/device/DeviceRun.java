package device;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import server.SlServer;

/**
 * The start command's runner (part of the device stand-in; see the README): starts the program on
 * a {@link Device} and reads commands, one per line, from the file named by -Ddevice.commands
 * ("-" or unset: standard input), printing plain text. Options: -Ddevice.user (default the
 * server's user; "none" leaves it out), -Ddevice.runmode (default "normal"; "event" for event
 * play; "none" leaves it out), -Ddevice.event (event id, default none), -Ddevice.debug=true (the app's debug setting).
 */
@RunWith(RobolectricTestRunner.class)
public final class DeviceRun {

	@Test
	public void run() throws Exception {
		PrintStream out = System.out;
		String user = option("device.user", SlServer.USER);
		String runmode = option("device.runmode", "normal");
		String event = option("device.event", null);
		String file = System.getProperty("device.commands", "-");
		InputStream in = file.equals("-") ? System.in : new FileInputStream(file);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		Device device = Device.start(user, runmode, event, Boolean.getBoolean("device.debug"));
		out.println("started: user " + user + ", runmode " + runmode + ", server " + device.server.apiUrl());
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				out.println("> " + line);
				try {
					if (!command(device, line, out)) {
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
	static boolean command(Device device, String line, PrintStream out) throws Exception {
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
		case "show":
			show(device, arg.isEmpty() ? "all" : arg, out);
			break;
		case "quit":
			return false;
		default:
			out.println("unknown command: " + w[0]);
		}
		if (device.killed()) {
			out.println("process ended");
			return false;
		}
		return true;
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
	}

	static void list(PrintStream out, String title, List<String> items) {
		out.println(title + ":");
		for (String s : items) {
			out.println("  " + s);
		}
	}
}

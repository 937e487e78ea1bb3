package com.zaltavia.tvncpro.appletProgress;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AppletProgressTest
{
	private final List<String> statusLines = new ArrayList<>();

	/** Does the JNLP host's part: an applet stub with a title parameter and a context that records status lines. */
	private AppletStub hostStub() throws Exception
	{
		URL codeBase = new URL("http://localhost/imanager/");
		AppletContext context = (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletContext.class}, (proxy, method, args) -> {
				if (method.getName().equals("showStatus"))
					statusLines.add((String) args[0]);
				return null;
			});
		return (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {AppletStub.class}, (proxy, method, args) -> switch (method.getName()) {
				case "getParameter" -> "prodTitle".equals(args[0]) ? "Test Console" : null;
				case "getCodeBase", "getDocumentBase" -> codeBase;
				case "getAppletContext" -> context;
				default -> null;
			});
	}

	private static <T> List<T> find(Container root, Class<T> type, List<T> found)
	{
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				find((Container) c, type, found);
		}
		return found;
	}

	@Test
	void showsDownloadProgressTitleAndFailure() throws Exception
	{
		JPanel container = new JPanel();
		appletProgress listener = new appletProgress(container, hostStub());
		URL jar = new URL("http://localhost/imanager/jars/console.jar");

		listener.progress(jar, null, 0, 1000, 0);
		assertEquals(0, container.getComponentCount(), "nothing is shown before the download starts");

		listener.progress(jar, null, 250, 1000, 25);
		JProgressBar bar = find(container, JProgressBar.class, new ArrayList<>()).get(0);
		assertEquals(25, bar.getValue());
		assertTrue(find(container, JLabel.class, new ArrayList<>()).stream()
			.anyMatch(l -> l.getText() != null && l.getText().contains("Test Console")), "title from the prodTitle parameter");

		listener.validating(jar, null, 600, 1000, 60);
		assertEquals(60, bar.getValue());
		listener.upgradingArchive(jar, null, 10, 80);
		assertEquals(80, bar.getValue());

		listener.downloadFailed(jar, null);
		assertEquals(List.of("An error occurred while downloading the files. Please try again."), statusLines);

		listener.progress(jar, null, 1000, 1000, 100);
		assertEquals(100, bar.getValue());
		assertTrue(find(container, JLabel.class, new ArrayList<>()).stream()
			.anyMatch(l -> l.getText() != null && l.getText().contains("Loading completed!")));
		long start = System.nanoTime();
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(System.nanoTime() - start < 2_000_000_000L, "the event thread stays free while the completed message shows");
	}

}

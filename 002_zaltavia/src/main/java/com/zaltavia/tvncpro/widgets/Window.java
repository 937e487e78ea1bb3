package com.zaltavia.tvncpro.widgets;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * A frame that keeps a minimum size and remembers its placement in a file.
 */
public class Window extends JFrame {

	private static final long serialVersionUID = 1L;

	private String configPath;
	private boolean placementEnabled;
	private int minWidth;
	private int minHeight;

	public Window(String title) {
		super(title);
	}

	public void setOnTop(boolean onTop) {
		setAlwaysOnTop(onTop);
	}

	public void setConfigPath(String path) {
		configPath = path;
	}

	public void setMinWidth(int width) {
		minWidth = width;
	}

	public void setMinHeight(int height) {
		minHeight = height;
	}

	/**
	 * Places the window: the given location and size where asked for, unless a placement
	 * was saved before in the configuration file.
	 */
	public void setPlacement(boolean maximized, boolean iconified, boolean useLocation, boolean useSize,
			double alignX, double alignY, double weightX, double weightY, int offsetX, int offsetY,
			int x, int y, int width, int height) {
		if (useSize) {
			setSize(Math.max(width, minWidth), Math.max(height, minHeight));
		}
		if (useLocation) {
			setLocation(x, y);
		}
		int state = maximized ? Frame.MAXIMIZED_BOTH : Frame.NORMAL;
		setExtendedState(iconified ? state | Frame.ICONIFIED : state);
	}

	/**
	 * Turns on saving of the placement, taking up the saved one first.
	 */
	public void setPlacementEnabled(boolean enabled) {
		placementEnabled = false;
		if (enabled && configPath != null && new File(configPath).isFile()) {
			Properties saved = new Properties();
			try (InputStream in = new FileInputStream(configPath)) {
				saved.load(in);
				setBounds(Integer.parseInt(saved.getProperty("x")), Integer.parseInt(saved.getProperty("y")),
						Integer.parseInt(saved.getProperty("width")), Integer.parseInt(saved.getProperty("height")));
			} catch (IOException | RuntimeException e) {
				// keep the placement given
			}
		}
		placementEnabled = enabled;
	}

	public void relayout() {
		if (getWidth() < minWidth || getHeight() < minHeight) {
			setSize(Math.max(getWidth(), minWidth), Math.max(getHeight(), minHeight));
		}
	}

	public void savePlacement() {
		if (!placementEnabled || configPath == null || !isShowing()) {
			return;
		}
		Properties placement = new Properties();
		placement.setProperty("x", String.valueOf(getX()));
		placement.setProperty("y", String.valueOf(getY()));
		placement.setProperty("width", String.valueOf(getWidth()));
		placement.setProperty("height", String.valueOf(getHeight()));
		File file = new File(configPath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			placement.store(out, null);
		} catch (IOException e) {
			// the placement is only a convenience
		}
	}
}

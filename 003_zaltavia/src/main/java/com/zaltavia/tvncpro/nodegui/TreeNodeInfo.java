package com.zaltavia.tvncpro.nodegui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.tree.TreePath;

//
// Class to access and show tree node info
//
public final class TreeNodeInfo implements Launchable {

	private static final boolean    verbose     = false;
	private static final String     reportText  = decode("");

	/**
	 * Constructor stub hides creation of instances.
	 */
	private TreeNodeInfo() {

	}


	//
	// Strings are stored XOR-encoded
	//
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:  key = 101; break;
			case 1:  key = 43;  break;
			case 2:  key = 1;   break;
			case 3:  key = 118; break;
			default: key = 79;  break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}

		return new String(chars).intern();
	}

	
	// Return the formatted host of the item's options, or null
	// when any part of the lookup is missing.
	private static String getItemText(Callback2 wrappedInfo) {

		ClientOptions clientOptions;
		try {
			clientOptions = ViewRegistry.getConnectionInfo().lookup(wrappedInfo).getOptions();
			return HostUtils.format(clientOptions.getHost());
		} catch (NullPointerException ne) {}

		return null;
	}


	public static boolean showNodeInfo(Component component, Color background) {
		//
		// Retrieve the current connection info object
		//
		TreeNode connectionInfo = ViewRegistry.getConnectionInfo();

		if (connectionInfo == null) {
			ErrorReporter.report(-2620, reportText);
			return false;
		}

		Callback2 wrappedInfo = connectionInfo.getSelectedInfo();
		TreePath selectedPath = connectionInfo.getSelectedPath();

		//
		// When nothing is selected, use the fallback item instead
		//
		if (wrappedInfo == null || selectedPath == null) {
			wrappedInfo = connectionInfo.getFallbackInfo();
		}

		if (wrappedInfo == null) {
			NavigationController.showDefault(component, background);
			return true;
		}

		ClientOptions clientOptions;
		int nodeType;

		//
		// Retrieve the client options object from selected node
		//
		clientOptions = wrappedInfo.getOptions();
		if (clientOptions == null) {
			NavigationController.showDefault(component, background);
			return true;
		}

		nodeType = wrappedInfo.getType();

		String itemText = null;
		int startValue  = -1;

		switch (nodeType) {
		case 1:
		case 16:
			itemText   =  getItemText(wrappedInfo);
			break;
		case 2:
			itemText   =  getItemText(wrappedInfo);
			startValue = (NodeGuiSettings.getDefaultRangeStart());
			break;
		case 6:
			itemText   =  getItemText(wrappedInfo);
			startValue = (NodeGuiSettings.getSecondRangeStartValue());
			break;
		case 7:
			itemText   =  getItemText(wrappedInfo);
			startValue = (NodeGuiSettings.getAltStartValue());
			break;

		case 12:
		case 13:
			//
			// Get item text from client options class
			//
			itemText = HostUtils.format(clientOptions.getHost());
			break;

		case 14:
			itemText   =  getItemText(wrappedInfo);
			startValue = (NodeGuiSettings.getSecondRangeStartValue());
			break;

		case 15:
			itemText   =  getItemText(wrappedInfo);
			startValue = (NodeGuiSettings.getDefaultRangeStart());
			break;

		default:
			break;
		}

		NavigationController.show(component, background, itemText, startValue);
		return true;
	}
}

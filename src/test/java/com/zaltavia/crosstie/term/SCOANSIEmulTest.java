package com.zaltavia.crosstie.term;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Byte sequences through SCOANSI5Emul into the screen model; key events through the key map. */
class SCOANSIEmulTest {

	private final ByteArrayOutputStream host = new ByteArrayOutputStream();
	private TerminalPanel screen;
	private SCOANSI5Emul emul;

	@BeforeEach
	void attach() {
		attach(new Properties());
	}

	private void attach(Properties keys) {
		screen = new TerminalPanel(5, 10, 3, 0, ' ');
		ConnectionSettings config = new ConnectionSettings();
		config.keyMap = keys;
		emul = new SCOANSI5Emul();
		emul.attach(new Session(host, new ByteArrayInputStream(new byte[0]), null, 0), screen, null, config);
	}

	/** An emulator attached with no connection settings starts with its default keys and colours. */
	@Test
	void attachesWithoutSettings() throws Exception
	{
		emul = new SCOANSI5Emul();
		emul.attach(new Session(host, new ByteArrayInputStream(new byte[0]), null, 0), screen, null, null);
		press(KeyEvent.VK_F1, 0, KeyEvent.CHAR_UNDEFINED);
		assertEquals("\033[M", host.toString("ISO-8859-1"));
	}

	private void feed(String text) throws Exception {
		byte[] bytes = text.getBytes("ISO-8859-1");
		emul.processBytes(bytes, bytes.length);
	}

	private String row(int row) {
		StringBuilder text = new StringBuilder();
		for (int column = 0; column < screen.getColumns(); column++) {
			text.append(screen.getChar(row, column));
		}
		return text.toString();
	}

	@Test
	void cursorMovesColoursAndLineDrawing() throws Exception {
		feed("\033[2J\033[2;3H\033[1;31mA\033[0;44mb\033[0m\033[7mc\033[m");
		assertEquals("  Abc     ", row(1));
		assertEquals(TerminalPanel.BOLD, screen.getAttributes(1, 2));
		assertEquals(SCOANSIEmul.palette[9], screen.getForeground(1, 2));
		assertEquals(SCOANSIEmul.palette[4], screen.getBackground(1, 3));
		assertEquals(TerminalPanel.REVERSE, screen.getAttributes(1, 4));
		feed("\033[4;1H\332\304\277\033[12mZD?\033[10mZ\033[=4F\033[=1Gx");
		assertEquals("\u250c\u2500\u2510\u250c\u2500\u2510Zx  ", row(3));
		assertEquals(SCOANSIEmul.palette[1], screen.getForeground(3, 7));
		assertEquals(SCOANSIEmul.palette[4], screen.getBackground(3, 7));
		feed("\033[1;8H\033[Cy\033[2D\033[Bz\033[5Gw\033[s\033[5;1H\033[uv");
		assertEquals("  Abwv z  ", row(1));
		assertEquals('y', screen.getChar(0, 8));
		feed("\033[6n");
		assertEquals("\033[2;7R", host.toString("ISO-8859-1"));
	}

	@Test
	void eraseInsertDeleteAndScrollRegion() throws Exception {
		feed("0123456789\033[2;1Habcdefghij\033[3;1Hklm\033[4;1Hnop\033[5;1Hqrs");
		feed("\033[2;3H\033[2P\033[2;1H\033[@\033[3;2H\033[K\033[4;2H\033[1K");
		assertEquals(" abefghij ", row(1));
		assertEquals("k         ", row(2));
		assertEquals("  p       ", row(3));
		feed("\033[2;4r\033[4;1H\n\n");
		assertEquals("0123456789", row(0));
		assertEquals("  p       ", row(1));
		assertEquals("          ", row(3));
		assertEquals("qrs       ", row(4));
		feed("\033[2;1H\033M\033[L\033[3;1H\033[M");
		assertEquals("          ", row(1));
		assertEquals("  p       ", row(2));
		assertEquals("          ", row(3));
		feed("\033[r\033[5;1H\n");
		assertEquals(0, screen.getScrollOffset());
		assertEquals("0123456789", new String(screen.text[screen.history - 1]));
		feed("\033[J\033[H\033[2J");
		assertEquals("          ", row(0));
	}

	@Test
	void keysSendTheKeyMapSequences() throws Exception {
		Properties file = new Properties();
		file.setProperty("key.F2", "\\033OQ");
		file.setProperty("key.shift.Up", "\\033[1;2A");
		Properties keys = new PropertiesConfig(file).getKeyProperties();
		keys.setProperty("key.ctrl.A", "\\001x");
		keys.setProperty("key.Nothing", "n");
		keys.setProperty("key.ctrl.shift.F3", "cs");
		keys.setProperty("key.app.F4", "app");
		attach(keys);
		press(KeyEvent.VK_F1, 0, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_F2, 0, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_UP, 0, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_F12, KeyEvent.CTRL_MASK, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_A, KeyEvent.CTRL_MASK, '\001');
		press(KeyEvent.VK_B, 0, 'b');
		press(KeyEvent.VK_F3, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_SHIFT, KeyEvent.SHIFT_MASK, KeyEvent.CHAR_UNDEFINED);
		press(KeyEvent.VK_F4, 0, KeyEvent.CHAR_UNDEFINED);
		emul.keyPressed(new ExtendedKeyEvent(screen, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F4, KeyEvent.CHAR_UNDEFINED, KeyEvent.VK_F4));
		assertEquals("\033[M\033OQ\033[A\033[1;2A\033[v\001xbcs\033[Papp", host.toString("ISO-8859-1"));
		assertEquals("a\\\t", KeyMap.convertEscapes("\\141\\\\\\t"));
	}

	private void press(int code, int modifiers, char c) {
		emul.keyPressed(new KeyEvent(screen, KeyEvent.KEY_PRESSED, 0, modifiers, code, c));
	}
}

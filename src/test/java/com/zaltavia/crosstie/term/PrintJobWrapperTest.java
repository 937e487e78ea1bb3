package com.zaltavia.crosstie.term;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DebugGraphics;

import org.junit.jupiter.api.Test;

/** Pass-through printing: the host's data is printed line by line, a form feed starts a new page. */
class PrintJobWrapperTest {

	@Test
	void textAfterAFormFeedStartsTheNextPage() {
		List<String> drawn = new ArrayList<>();
		int[] pages = {0};
		PrintJob job = new PrintJob() {
			@Override
			public Graphics getGraphics() {
				pages[0]++;
				return new DebugGraphics(new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB).getGraphics()) {
					@Override
					public void drawString(String text, int x, int y) {
						drawn.add(text);
					}
				};
			}

			@Override
			public Dimension getPageDimension() {
				return new Dimension(600, 800);
			}

			@Override
			public int getPageResolution() {
				return 72;
			}

			@Override
			public boolean lastPageFirst() {
				return false;
			}

			@Override
			public void end() {
			}
		};
		PrintJobWrapper wrapper = new PrintJobWrapper(job);
		byte[] data = "first\r\n\fsecond page\fthird".getBytes(StandardCharsets.ISO_8859_1);
		wrapper.onDataReceived(new DataEvent(this, data, 0, data.length));
		wrapper.onClosed(new DataEvent(this, new byte[0], 0, 0));
		assertEquals(List.of("first", "", "second page", "third"), drawn);
		assertEquals(3, pages[0]);
	}
}

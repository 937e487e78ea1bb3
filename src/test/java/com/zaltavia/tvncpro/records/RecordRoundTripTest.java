package com.zaltavia.tvncpro.records;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.session.ModuleHeader;
import com.zaltavia.tvncpro.session.SessionInfo;

class RecordRoundTripTest
{
	private static Message roundTrip(Message m) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		m.writeTo(new DataOutputStream(bytes));
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		Message back = Message.readMessage(in);
		assertEquals(-1, in.read(), "the reader must consume exactly the written body");
		return back;
	}

	@Test
	void loginAnswerAndRefusalRecordsSurviveTheWire() throws IOException
	{
		SessionInfo login = new SessionInfo();
		login.setUser("admin");
		login.setPassword("secret");
		login.setHost("console");
		login.setCount(3);
		SessionInfo l = assertInstanceOf(SessionInfo.class, roundTrip(login));
		assertEquals("admin", l.getUser());
		assertEquals("secret", l.getPassword());
		assertEquals("console", l.getHost());
		assertEquals(3, l.getCount());

		ModuleHeader refusal = new ModuleHeader();
		refusal.setCode(2);
		refusal.setText("Login refused");
		ModuleHeader r = assertInstanceOf(ModuleHeader.class, roundTrip(refusal));
		assertEquals(2, r.getCode());
		assertEquals("Login refused", r.getText());
	}

	@Test
	void nodeRecordsSurviveTheWire() throws IOException
	{
		ProfileHeader host = new ProfileHeader();
		host.setPath("/Branches/North");
		host.setName("till-01");
		host.setOwner("127.0.0.1");
		host.setWidth(800);
		host.setHeight(600);
		host.setDepthBits(16);
		host.setFlags(1);
		ProfileHeader h = assertInstanceOf(ProfileHeader.class, roundTrip(host));
		assertEquals("/Branches/North", h.getPath());
		assertEquals("till-01", h.getName());
		assertEquals("127.0.0.1", h.getOwner());
		assertEquals(800, h.getWidth());
		assertEquals(600, h.getHeight());
		assertEquals(16, h.getDepthBits());
		assertEquals(1, h.getFlags());
	}

	@Test
	void notificationsKeepTheirKind() throws IOException
	{
		TitledRecord titled = new TitledRecord();
		titled.setCode(7);
		titled.setTitle("Session");
		titled.setSummary("started");
		TitledRecord t = assertInstanceOf(TitledRecord.class, roundTrip(titled));
		assertEquals(31, t.getMessageType());
		assertEquals(7, t.getCode());
		assertEquals("Session", t.getTitle());
		assertEquals("started", t.getSummary());

		ExtendedTitledRecord plain = new ExtendedTitledRecord();
		plain.setTitle("x");
		assertInstanceOf(ExtendedTitledRecord.class, roundTrip(plain));
		assertInstanceOf(KeepAlive.class, roundTrip(new KeepAlive()));
	}

	@Test
	void unknownTypesKeepTheirBodyAndBadLengthsAreRefused() throws IOException
	{
		UnknownMessage odd = new UnknownMessage(999);
		odd.setData(new byte[] { 1, 2, 3 });
		BlockRecord u = assertInstanceOf(UnknownMessage.class, roundTrip(odd));
		assertEquals(999, u.getMessageType());
		assertArrayEquals(new byte[] { 1, 2, 3 }, u.getData());

		byte[] bad = { 0, 0, 0, 5, -1, -1, -1, -1 };
		assertThrows(IllegalArgumentException.class,
			() -> Message.readMessage(new DataInputStream(new ByteArrayInputStream(bad))));
	}
}

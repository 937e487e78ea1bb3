package com.zaltavia.tvncpro.records;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import com.zaltavia.tvncpro.info.ConnectionRecord;
import com.zaltavia.tvncpro.message.EndMessage;
import com.zaltavia.tvncpro.message.NamedValueRecord;
import com.zaltavia.tvncpro.message.NamedValueRecordExt;
import com.zaltavia.tvncpro.message.SessionInfoRecord;
import com.zaltavia.tvncpro.session.ExtensionMessageType2002;
import com.zaltavia.tvncpro.session.SessionInfo;
import com.zaltavia.tvncpro.session2.BasicSettings;
import com.zaltavia.tvncpro.session2.HostSettings;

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
		login.setDomain("M\u00fcnchen");
		login.setCount(3);
		SessionInfo l = assertInstanceOf(SessionInfo.class, roundTrip(login));
		assertEquals("admin", l.getUser());
		assertEquals("secret", l.getPassword());
		assertFalse(login.toString().contains("secret"));
		assertEquals("console", l.getHost());
		assertEquals("M\u00fcnchen", l.getDomain());
		assertEquals(3, l.getCount());

		com.zaltavia.tvncpro.info.SessionInfo refusal = new com.zaltavia.tvncpro.info.SessionInfo();
		refusal.setFlags(3);
		refusal.setTitle("Login refused");
		com.zaltavia.tvncpro.info.SessionInfo r =
			assertInstanceOf(com.zaltavia.tvncpro.info.SessionInfo.class, roundTrip(refusal));
		assertEquals(3, r.getFlags());
		assertEquals("Login refused", r.getTitle());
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

		BasicInfo info = new BasicInfo();
		info.setName("Z\u00fcrich");
		assertEquals("Z\u00fcrich", assertInstanceOf(BasicInfo.class, roundTrip(info)).getName());
		ShortInfo shortInfo = new ShortInfo();
		shortInfo.setName("Z\u00fcrich");
		assertEquals("Z\u00fcrich", assertInstanceOf(ShortInfo.class, roundTrip(shortInfo)).getName());
		ExtendedInfo extended = new ExtendedInfo();
		extended.setTitle("Gen\u00e8ve");
		assertEquals("Gen\u00e8ve", assertInstanceOf(ExtendedInfo.class, roundTrip(extended)).getTitle());
		FileInfo file = new FileInfo();
		file.setName("Mal\u00e9");
		assertEquals("Mal\u00e9", assertInstanceOf(FileInfo.class, roundTrip(file)).getName());
		SessionInfoRecord session = new SessionInfoRecord();
		session.setTitle("S\u00e3o Paulo");
		assertEquals("S\u00e3o Paulo", assertInstanceOf(SessionInfoRecord.class, roundTrip(session)).getTitle());
		ConnectionRecord connection = new ConnectionRecord();
		connection.setName("K\u00f8benhavn");
		assertEquals("K\u00f8benhavn", assertInstanceOf(ConnectionRecord.class, roundTrip(connection)).getName());
		ExtensionMessageType2002 desktop = new ExtensionMessageType2002();
		desktop.setTitle("Malm\u00f6");
		assertEquals("Malm\u00f6", assertInstanceOf(ExtensionMessageType2002.class, roundTrip(desktop)).getTitle());
	}

	@Test
	void queryAndReplyRecordsSurviveTheWire() throws IOException
	{
		BasicSettings query = new BasicSettings();
		query.setBits(105);
		query.setLeft(12008);
		BasicSettings q = assertInstanceOf(BasicSettings.class, roundTrip(query));
		assertEquals(105, q.getBits());
		assertEquals(12008, q.getLeft());

		HostSettings reply = new HostSettings();
		reply.setCount(7);
		reply.setLabel("value");
		HostSettings r = assertInstanceOf(HostSettings.class, roundTrip(reply));
		assertEquals(7, r.getCount());
		assertEquals("value", r.getLabel());

		// A reply shorter than its fixed part is consumed whole, so the next record is read from its start.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(65);
		out.writeInt(8);
		out.writeLong(-1);
		new EndMessage().writeTo(out);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertInstanceOf(HostSettings.class, Message.readMessage(in));
		assertInstanceOf(EndMessage.class, Message.readMessage(in));
	}

	@Test
	void notificationsKeepTheirKind() throws IOException
	{
		NamedValueRecord titled = new NamedValueRecord();
		titled.setValue(7);
		titled.setName("Session");
		titled.setText("started");
		NamedValueRecord t = assertInstanceOf(NamedValueRecord.class, roundTrip(titled));
		assertEquals(31, t.getMessageType());
		assertEquals(7, t.getValue());
		assertEquals("Session", t.getName());
		assertEquals("started", t.getText());

		NamedValueRecordExt plain = new NamedValueRecordExt();
		plain.setName("x");
		assertInstanceOf(NamedValueRecordExt.class, roundTrip(plain));
		assertInstanceOf(EndMessage.class, roundTrip(new EndMessage()));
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

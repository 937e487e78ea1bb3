package com.zaltavia.tvncpro.records;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import com.zaltavia.tvncpro.session2.BasicSettings;
import com.zaltavia.tvncpro.session2.HostSettings;
import com.zaltavia.tvncpro.info.ConnectionInfo2;
import com.zaltavia.tvncpro.info.ConnectionRecord;
import com.zaltavia.tvncpro.message.AckNotice;
import com.zaltavia.tvncpro.message.CompactRecord;
import com.zaltavia.tvncpro.message.EndMessage;
import com.zaltavia.tvncpro.message.ExtraRecord;
import com.zaltavia.tvncpro.message.HostInfoRecord;
import com.zaltavia.tvncpro.message.NamedValueRecord;
import com.zaltavia.tvncpro.message.NamedValueRecordExt;
import com.zaltavia.tvncpro.message.Request;
import com.zaltavia.tvncpro.message.SessionInfoRecord;
import com.zaltavia.tvncpro.message.ValueMessage;
import com.zaltavia.tvncpro.session.ExtensionMessageType2002;
import com.zaltavia.tvncpro.session.ServerInfo;
import com.zaltavia.tvncpro.session.SessionInfo;
import com.zaltavia.tvncpro.session.SessionRecord2;

public abstract class Message
	implements ActionHost
{

	/**
	 * The message type of this entry.
	 */
	protected int messageType;

	/**
	 * The payload length of this message.
	 */
	protected int length;

	/**
	 * Verbosity check.
	 */
	public static boolean verbose = false;

	/**
	 * Rejects values a record does not accept.
	 */
	public static boolean strictChecks = false;
	private static final String[] strings;

	static {
		final String[] encoded = new String[] { "Invalid record length", "No packet to read a record from", "]", " type ", ", length ", "Message[" };
		strings = new String[encoded.length];

		for (int i = 0; i < encoded.length; i++) {
			strings[i] = encoded[i];
		}
	}

	public Message() {}

	/**
	 * Reverses the XOR masking of a stored string.
	 */
	private static String decode(final String encoded)
	{
		final char[] chars = encoded.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 77;
					break;
				case 1:
					key = 16;
					break;
				case 2:
					key = 105;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 48;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Obtains the index of a NUL character.
	 * @param array buffer to scan
	 * @param offset offset to begin scanning at
	 * @return the index of the first NUL character, otherwise -1
	 */
	public static int indexOfNul(final byte[] array, int offset)
	{
		final boolean verbose = Message.verbose;
		int offset2 = -1;

		if ((array == null) || (offset < 0) || (offset >= array.length)) {
			return offset2;
		}

		// Search the array
		while (offset < array.length) {
			final int value = array[offset];

			if (verbose) {
				return value;
			}

			if (value == 0) {
				offset2 = offset;
				break; // quit searching
			}

			offset++;
		}

		return offset2;
	}

	/**
	 * Describes this message.
	 */
	@Override
	public String toString()
	{
		return Message.strings[5] + Message.strings[3] + messageType + Message.strings[4]
				+ computeLength() + Message.strings[2];
	}

	/**
	 * Reads a message from a stream.
	 * @param inStream the stream to read from.
	 * @return the resulting record.
	 * @throws IOException
	 */
	public static Message readMessage(final DataInputStream inStream) throws IOException
	{
		final int messageType = inStream.readInt(); // what type of message
		Message r; // the record
		final int length = inStream.readInt();

		if (length < 0) {
			final String msg = Message.strings[0];

			System.out.println(msg);
			throw new IllegalArgumentException(msg);
		}

		switch (messageType) {
			case 1: // 01h
				r = MessageType1.read(inStream, length);
				break;

			case 2: // 02h
				r = AttributeEntry.read(inStream, length);
				break;

			case 3: // 03h
				r = ModeEntry.readFrom(inStream, length);
				break;

			case 4: // 04h
				r = MessageType4.read(inStream, length);
				break;

			case 5: // 05h
				r = ProfileHeader.read(inStream, length);
				break;

			case 12: // 0Ch
				r = MessageType12.read(inStream, length);
				break;

			case 13: // 0Dh
				r = FramebufferRect.read10(inStream, length);
				break;

			case 14: // 0Eh
				r = ExtendedRecordB.read10(inStream, length);
				break;

			case 15: // 0Fh
				r = ExtendedRecordA.read10(inStream, length);
				break;

			case 16: // 10h
				r = EndMessage.read(inStream, length);
				break;

			case 17: // 11h
				r = CountMessage.read(inStream, length);
				break;

			case 18: // 12h
				r = FlagsMessage.read(inStream, length);
				break;

			case 19: // 13h
				r = ValueMessage.read(inStream, length);
				break;

			case 20: // 14h
				r = BasicInfo.read4(inStream, length);
				break;

			case 21: // 15h
				r = ClientInfoRecord.read6(inStream, length);
				break;

			case 22: // 16h
				r = FileInfoRecord.read5(inStream, length);
				break;

			case 23: // 17h
				r = ServerInfoRecord.read7(inStream, length);
				break;

			case 24: // 18h
				r = ShortInfo.read3(inStream, length);
				break;

			case 25: // 19h
				r = RangeMessage.read(inStream, length);
				break;

			case 26: // 1Ah
				r = MessageType26.read(inStream, length);
				break;

			case 27: // 1Bh
				r = MessageType27.read(inStream, length);
				break;

			case 28: // 1Ch
				r = ExtendedInfo.read2(inStream, length);
				break;

			case 31: // 1Fh
				r = NamedValueRecord.read(inStream, length);
				break;

			case 32: // 20h
				r = NamedValueRecordExt.read8(inStream, length);
				break;

			case 33: // 21h
				r = MetaRecord.read9(inStream, length);
				break;

			case 34: // 22h
				r = PlainMetaRecord.readFrom(inStream, length);
				break;

			case 35: // 23h
				r = TitledMetaRecord.readFrom(inStream, length);
				break;

			case 36: // 24h
				r = SizedMetaRecord.readFrom(inStream, length);
				break;

			case 37: // 25h
				r = MessageType37.read(inStream, length);
				break;

			case 38: // 26h
				r = MessageType38.read(inStream, length);
				break;

			case 39: // 27h
				r = MessageType39.read(inStream, length);
				break;

			case 42: // 2Ah
				r = SessionInfoRecord.readFrom(inStream, length);
				break;

			case 43: // 2Bh
				r = MessageType43.read(inStream, length);
				break;

			case 44: // 2Ch
				r = HostInfoRecord.readFrom(inStream, length);
				break;

			case 45: // 2Dh
				r = MessageType45.read(inStream, length);
				break;

			case 46: // 2Eh
				r = MessageType46.read(inStream, length);
				break;

			case 47: // 2Fh
				r = ExtendedEntry.readFrom(inStream, length);
				break;

			case 48: // 30h
				r = MessageType48.read(inStream, length);
				break;

			case 49: // 31h
				r = MessageType49.read(inStream, length);
				break;

			case 50: // 32h
				r = MessageType50.read(inStream, length);
				break;

			case 51: // 33h
				r = MessageType51.read(inStream, length);
				break;

			case 52: // 34h
				r = MessageType52.read(inStream, length);
				break;

			case 53: // 35h
				r = BasicEntry.readFrom(inStream, length);
				break;

			case 54: // 36h
				r = MessageType54.read(inStream, length);
				break;

			case 55: // 37h
				r = MessageType55.read(inStream, length);
				break;

			case 56: // 38h
				r = MessageType56.read(inStream, length);
				break;

			case 57: // 39h
				r = MessageType57.read(inStream, length);
				break;

			case 58: // 3Ah
				r = MessageType58.read(inStream, length);
				break;

			case 59: // 3Bh
				r = MessageType59.read(inStream, length);
				break;

			case 60: // 3Ch
				r = MessageType60.read(inStream, length);
				break;

			case 61: // 3Dh
				r = MessageType61.read(inStream, length);
				break;

			case 62: // 3Eh
				r = MessageType62.read(inStream, length);
				break;

			case 63: // 3Fh
				r = MessageType63.read(inStream, length);
				break;

			case 64: // 40h
				r = BasicSettings.read(inStream, length);
				break;

			case 65: // 41h
				r = HostSettings.read(inStream, length);
				break;

			case 70: // 46h
				r = MessageType70.read(inStream, length);
				break;

			case 71: // 47h
				r = MessageType71.read(inStream, length);
				break;

			case 72: // 48h
				r = MessageType72.read(inStream, length);
				break;

			case 73: // 49h
				r = TrackInfoExtended.read(inStream, length);
				break;

			case 74: // 4Ah
				r = FileInfo.read(inStream, length);
				break;

			case 75: // 4Bh
				r = MessageType75.read(inStream, length);
				break;

			case 76: // 4Ch
				r = MessageType76.read(inStream, length);
				break;

			case 77: // 4Dh
				r = MessageType77.read(inStream, length);
				break;

			case 78: // 4Eh
				r = Request.read(inStream, length);
				break;

			case 79: // 4Fh
				r = ExtraRecord.read(inStream, length);
				break;

			case 80: // 50h
				r = AckNotice.read(inStream, length);
				break;

			case 81: // 51h
				r = PaletteRecord.read(inStream, length);
				break;

			case 82: // 52h
				r = MessageType82.read(inStream, length);
				break;

			case 83: // 53h
				r = CursorRecord.read(inStream, length);
				break;

			case 84: // 54h
				r = CompactRecord.read(inStream, length);
				break;

			case 2001: // 7D1h
				r = SessionRecord2.read(inStream, length);
				break;

			case 2002: // 7D2h
				r = ExtensionMessageType2002.read(inStream, length);
				break;

			case 2003: // 7D3h
				r = ConnectionInfo2.read(inStream, length);
				break;

			case 2004: // 7D4h
				r = SessionInfo.readFrom(inStream, length);
				break;

			case 2005: // 7D5h
				r = ServerInfo.read(inStream, length);
				break;

			case 2006: // 7D6h
				r = com.zaltavia.tvncpro.info.SessionInfo.read(inStream, length);
				break;

			case 2007: // 7D7h
				r = ConnectionRecord.read(inStream, length);
				break;

			default:
				r = UnknownMessage.read(inStream, messageType, length);
		}
		return r;
	}

	/**
	 * Obtains an object from a specified UDP packet.
	 * @param packet the packet to decode
	 * @return the resulting entry
	 * @throws IOException
	 */
	public static Message fromPacket(final DatagramPacket packet) throws IOException
	{
		if (packet == null) {
			throw new IOException(Message.strings[1]); // input error
		}

		final ByteArrayInputStream inStream = new ByteArrayInputStream(packet.getData());
		return Message.readMessage(new DataInputStream(inStream));
	}

	/**
	 * Obtains the computed value of the length data member.
	 * @return the computed length.
	 */
	int getLength()
	{
		return computeLength();
	}

	public int getMessageType()
	{
		return messageType;
	}

	/**
	 * Subclasses should write a single entry message to this stream.
	 * @param out the stream to write to.
	 */
	public abstract void writeTo(DataOutputStream out) throws IOException;

	/**
	 * Obtains the computed size of the entry.
	 * @return the computed size of the entry
	 */
	public abstract int computeLength();

	/**
	 * Puts this Message within a UDP packet
	 * @param addr destination address
	 * @param port destination port
	 */
	public DatagramPacket toDatagram(final InetAddress addr, final int port) throws IOException
	{
		final ByteArrayOutputStream outStream = new ByteArrayOutputStream(500);
		writeTo(new DataOutputStream(outStream));

		final byte[] buff = outStream.toByteArray();
		final DatagramPacket packet = new DatagramPacket(buff, buff.length, addr, port);
		return packet;
	}
}

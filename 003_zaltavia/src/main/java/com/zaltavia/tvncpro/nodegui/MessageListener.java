package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.message.Command;
import com.zaltavia.tvncpro.message.CompactRecord;
import com.zaltavia.tvncpro.message.ConnectEvent;
import com.zaltavia.tvncpro.message.Envelope;
import com.zaltavia.tvncpro.message.ExtendedRecord;
import com.zaltavia.tvncpro.message.ExtraRecord;
import com.zaltavia.tvncpro.protocol.message.ExtraRecordCopy;
import com.zaltavia.tvncpro.message.InputListener;
import com.zaltavia.tvncpro.message.MessageRouter;

final class MessageListener implements InputListener {
    final MessageRouter connection;
    private static final String[] strings;

    static {
        String[] values = new String[2];
        values[0] = decode("");
        values[1] = decode("");
        strings = values;
    }

    // XOR-decodes an obfuscated string literal; the first character is always processed.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int position = 0;
        do {
            int key;
            switch (position % 5) {
                case 0:
                    key = 68;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 28;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[position] = (char) (chars[position] ^ key);
            position++;
        } while (position < chars.length);
        return new String(chars).intern();
    }

    MessageListener(MessageRouter router) {
        this.connection = router;
    }

    @Override
    public void connectionOpened(ConnectEvent event) {
    }

    @Override
    public void connectionClosed(ConnectEvent event) {
    }

    @Override
    public void extraRecordReceived(Envelope envelope) {
        ExtraRecord record = (ExtraRecord) envelope.getPayload();
        String name = record.getName();
        record.getPath();
        if (name.equalsIgnoreCase(strings[0])) {
            ExtraRecordCopy copy = new ExtraRecordCopy();
            copy.setOriginX(record.getOriginX());
            copy.setOriginY(record.getOriginY());
            copy.setType(record.getType2());
            copy.setSize(record.getSize());
            copy.setFlags(record.getFlags());
            copy.setOffset(record.getOffset());
            copy.setLength(record.getLength5());
            copy.setChecksum(record.getChecksum());
            copy.setName(record.getName());
            copy.setPath(record.getPath());
            copy.setOwner(record.getOwner());
            copy.setGroup(strings[1]);
            copy.setComment(record.getComment());
            copy.setTitle(record.getTitle());
            copy.setLabel(record.getLabel());
            this.connection.send(copy);
            ExtendedRecord extended = new ExtendedRecord();
            extended.setOriginX(record.getOriginX());
            extended.setOriginY(record.getOriginY());
            this.connection.send(extended);
        }

    }

    @Override
    public void envelopeSent(Envelope envelope) {
    }

    @Override
    public void envelopeDropped(Envelope envelope) {
    }

    @Override
    public void compactRecordReceived(Envelope envelope) {
        CompactRecord record = (CompactRecord) envelope.getPayload();
        Command command = new Command();
        command.setCode(record.getSourceId());
        command.setValue(5);
        this.connection.send(command);
    }
}

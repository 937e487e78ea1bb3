package com.zaltavia.tvncpro.nodegui;

import com.zaltavia.tvncpro.records.FlagsMessage;
import com.zaltavia.tvncpro.records.Message;
import com.zaltavia.tvncpro.message.ValueMessage;

/**
 * This class listens for change results on behalf of its owner,
 * checks that they carry the expected id, and clears the owner's
 * pending state once a result has been handled.
 */

class ResultListener6 implements NodeChangeListener {

    final AbstractItemFilter owner;
    final int expectedId;

    ResultListener6(AbstractItemFilter owner, int expectedId) {
        this.owner = owner;
        this.expectedId = expectedId;
    }

    @Override
    public void onCancelled(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onError(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onLoaded(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onMoved(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onRenamed(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onDeleted(NodeChangeEvent event) {

        owner.log(strings[2] + event);
        AbstractItemFilter.setPending(owner, true);

        if (event == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        Message message = event.getState();
        if (message == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        if (!(message instanceof ValueMessage)) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        ValueMessage compression = (ValueMessage) message;
        int id = compression.getValue();
        if (id != expectedId) {
            owner.log(strings[0]
                    + Integer.toHexString(id)
                    + strings[1]
                    + Integer.toHexString(expectedId));
            AbstractItemFilter.clearPending(owner);
            return;
        }
        AbstractItemFilter.clearPending(owner);
    }

    @Override
    public void onOpened(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onSelected(NodeChangeEvent event) {

        owner.log(strings[3] + event);
        AbstractItemFilter.setPending(owner, true);

        if (event == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        Message message = event.getState();
        if (message == null) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        if (!(message instanceof FlagsMessage)) {
            AbstractItemFilter.clearPending(owner);
            return;
        }
        FlagsMessage flagsMessage = (FlagsMessage) message;
        int id = flagsMessage.getFlags();
        if (id != expectedId) {
            owner.log(strings[4]
                    + Integer.toHexString(id)
                    + strings[1]
                    + Integer.toHexString(expectedId));
            AbstractItemFilter.clearPending(owner);
            return;
        }
        AbstractItemFilter.setPending(owner, false);
        owner.setOffset(flagsMessage.getOffset());
        owner.setQuality(flagsMessage.getQuality());
        owner.setEnabled(true);
        AbstractItemFilter.clearPending(owner);
    }

    @Override
    public void onUpdated(NodeChangeEvent event) {
        // Ignored.
    }

    @Override
    public void onClosed(NodeChangeEvent event) {
        // Ignored.
    }

  private static final String[] strings;

    // Decodes the message texts with a rotating XOR key.
    static {
        String[] decoded = new String[5];
        int slot = 0;
        String literal = "";
        int stage = -1;
        decoding: while (true) {
            int currentStage = stage;
            char[] buffer = literal.toCharArray();
            int length = buffer.length;
            int pos = 0;
            int limit = length;
            int mode;
            if (length <= 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    char[] work = buffer;
                    int index = pos;
                    while (true) {
                        char ch = work[index];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 33;
                                break;
                            case 1:
                                key = 104;
                                break;
                            case 2:
                                key = 25;
                                break;
                            case 3:
                                key = 13;
                                break;
                            default:
                                key = 32;
                                break;
                        }
                        work[index] = (char) (ch ^ key);
                        pos++;
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        index = limit;
                    }
                    mode = 1;
                    continue;
                }
                if (limit <= pos) {
                    String value = new String(buffer).intern();
                    switch (currentStage) {
                        case 0:
                            decoded[slot] = value;
                            slot = 2;
                            literal = "";
                            stage = 1;
                            continue decoding;
                        case 1:
                            decoded[slot] = value;
                            slot = 3;
                            literal = "";
                            stage = 2;
                            continue decoding;
                        case 2:
                            decoded[slot] = value;
                            slot = 4;
                            literal = "";
                            stage = 3;
                            continue decoding;
                        case 3:
                            decoded[slot] = value;
                            break decoding;
                        default:
                            decoded[slot] = value;
                            slot = 1;
                            literal = "";
                            stage = 0;
                            continue decoding;
                    }
                }
                mode = 0;
            }
        }
        strings = decoded;
    }
}

/*
 * Job that sends nine requests and fills its fields from the nine matching replies. execute
 * submits one ServerProfile per width code from 12001 to 12009, all with quality 105 and the job's
 * state as kind. Each reply arrives through the inherited onResponseEvent into handleResponse.
 * That method keeps only replies whose kind equals the job's state and whose quality is 105, picks
 * the field to set by the reply's width code, and calls advance. Because TYPE, 9, is the
 * threshold, the job is done after nine accepted replies.
 */
package com.zaltavia.tvncpro.jobs;

import com.zaltavia.tvncpro.records.Connection;

public class RequestJob extends AbstractJob implements Sender {
    /**
     * Passed to the superclass as the threshold, matching the nine width codes that execute
     * submits.
     */
    public static final int TYPE = 9;

    /**
     * type through label are filled from replies. Integer fields come from getColorDepth, and name
     * and label come from getUser.
     */
    protected int type;
    protected int flags;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected int itemCount;
    protected String name = null;
    protected String label = null;

    public RequestJob(Connection manager, int state) {
        super(manager, state, TYPE);
    }

    /**
     * One message object is reused. Before each submit, quality is set to 105 again and only the
     * width code changes. Nothing is sent when manager is null.
     */
    @Override
    protected void execute() {
        if (null != manager) {
            ServerProfile message = new ServerProfile();

            message.setKind(getState());
            message.setHost(null);
            message.setQuality(105);
            message.setWidth(12001);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12002);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12003);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12004);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12005);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12006);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12007);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12008);
            manager.submit(message);

            message.setQuality(105);
            message.setWidth(12009);
            manager.submit(message);
        }
    }

    @Override
    protected void handleResponse(ConnectionProfile message) {
        // Read once per reply, so every case below uses the same value.
        int tally = ConnectionProfile.tally;

        // Replies for another job's state, or with a quality other than 105, change nothing and do
        // not advance.
        if (getState() == message.getKind()) {
            if (105 != message.getQuality()) {
                return;
            }
    
            // the outcome of this check is not used
            if (1 != message.getHeight()) {
            }

            // Each width code selects one field. For example, width 12005 sets width from
            // getColorDepth and advances once.
            switch (message.getWidth()) {
            case 12001:
                setType(message.getColorDepth());

                advance();

                // When tally is nonzero, control falls into the following cases, setting each
                // later field from the same reply and advancing once per case. For example, 12008
                // then sets name and label and advances twice.
                if (0 == tally) {break;}

            case 12002:
                setFlags(message.getColorDepth());

                advance();

                if (0 == tally) {break;}

            case 12003:
                setX(message.getColorDepth());

                advance();

                if (0 == tally) {break;}

            case 12004:
                setY(message.getColorDepth());

                advance();

                if (0 == tally) {break;}

            case 12005:
                setWidth(message.getColorDepth());

                advance();

                if (0 == tally) {break;}

            case 12006:
                setHeight(message.getColorDepth());

                advance();

                if (0 == tally) {break;}

            case 12007:
                setCount(message.getColorDepth());

                advance();

                if (0 == tally) {break;}

            case 12008:
                setName(message.getUser());

                advance();

                if (0 == tally) {break;}

            case 12009:
                setLabel(message.getUser());

                advance();
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the reply-supplied item count, not the inherited progress counter.
     */
    public int getCount() {
        return itemCount;
    }

    /**
     * Writes itemCount only. The inherited count used by advance is not touched.
     */
    public void setCount(int count) {
        this.itemCount = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Puts the superclass text inside fixed fragments, then appends each field between fragments
     * from strings3.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer(strings3[6]);
        buffer.append(super.toString());
        buffer.append(strings3[11]).append(type).append(strings3[5]);
        buffer.append(strings3[2]).append(flags).append(strings3[5]);
        buffer.append(strings3[3]).append(x).append(strings3[5]);
        buffer.append(strings3[10]).append(y).append(strings3[5]);
        buffer.append(strings3[1]).append(width).append(strings3[5]);
        buffer.append(strings3[8]).append(height).append(strings3[5]);
        buffer.append(strings3[0]).append(itemCount).append(strings3[5]);
        buffer.append(strings3[4]).append(name).append(strings3[5]);
        buffer.append(strings3[9]).append(label).append(strings3[5]);
        buffer.append(strings3[7]);
        return buffer.toString();
    }

    /**
     * Fragments for toString, built once by this class's own decode when the class loads.
     */
    private static final String[] strings3 = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
    };

    // XORs each character with a five-step rotating key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // Same scheme as AbstractJob's decode, but with a different key for each position
            // modulo 5. For example, index 6 gives 6 % 5 = 1 and uses key 62.
            switch (index % 5) {
            case 0:
                key = 13;
                break;
            case 1:
                key = 62;
                break;
            case 2:
                key = 8;
                break;
            case 3:
                key = 33;
                break;
            default:
                key = 53;
                break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical String instance for equal contents.
        return new String(chars).intern();
    }
}

package com.zaltavia.common.connector;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.channels.Pipe;

import org.junit.jupiter.api.Test;

class OutputPumpTest {

    @Test
    void queuedMessageReachesTheChannelWithItsNullEndedText() throws Exception {
        Pipe pipe = Pipe.open();
        Connection connection = new Connection(pipe.sink());
        OutputPump pump = new OutputPump(connection);
        Thread thread = new Thread(pump);
        thread.start();
        synchronized (connection.outputQueue) {
            connection.outputQueue.add(new IntNullableStringMessage((byte) 7, 42, "ab"));
            connection.outputQueue.add(new IntNullableStringMessage((byte) 1, -1, null));
        }
        pump.wakeUp();
        ByteBuffer in = ByteBuffer.allocate(19);
        while (in.hasRemaining()) pipe.source().read(in);
        connection.active = false;
        pump.wakeUp();
        thread.join(2000);
        in.flip();
        assertEquals(4, in.get());
        assertEquals(7, in.get());
        assertEquals(7, in.getShort());
        assertEquals(42, in.getInt());
        assertEquals('a', in.get());
        assertEquals('b', in.get());
        assertEquals(0, in.get());
        assertEquals(4, in.get());
        assertEquals(1, in.get());
        assertEquals(4, in.getShort());
        assertEquals(-1, in.getInt());
    }
}

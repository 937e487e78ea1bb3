package com.zaltavia.tvncpro.nodegui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StatusPollerTest
{
    /** The poller asks the source until it gives a text, hands that text once as the new name, and stops. */
    @Test
    void firstTextBecomesTheNewName() throws Exception
    {
        ArrayDeque<String> answers = new ArrayDeque<>(Arrays.asList("", "", "host-7", "later"));
        StatusMonitor monitor = new StatusMonitor(answers::poll);
        List<String> names = new ArrayList<>();
        monitor.addRenameListener(event -> names.add(event.getName()));
        monitor.startPolling().join(10000);
        assertEquals(Arrays.asList("Status: host-7"), names);
        assertEquals("[later]", answers.toString());
    }
}

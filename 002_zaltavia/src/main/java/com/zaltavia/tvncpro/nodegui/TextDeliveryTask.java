/*
 * Runnable that holds a receiver and a text and, when run, passes both to the static
 * TextReceiver.deliver.
 */
package com.zaltavia.tvncpro.nodegui;

class TextDeliveryTask implements Runnable {
    final String text;
    final TextReceiver receiver;

    TextDeliveryTask(final TextReceiver receiver, final String text) {
        this.receiver = receiver;
        this.text = text;
    }

    @Override
    public void run() {
        TextReceiver.deliver(this.receiver, this.text);
    }
}
